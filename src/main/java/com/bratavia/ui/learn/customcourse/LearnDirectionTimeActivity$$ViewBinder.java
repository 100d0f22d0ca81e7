/*
 * Binds the time picker and the next-step button of LearnDirectionTimeActivity, and routes button
 * clicks to the activity's onClick. Fields are cleared in unbind, but the click listener stays
 * attached to the view.
 */
package com.bratavia.ui.learn.customcourse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.bratavia.widgets.WhiteNumberPicker;
import com.dv.Widgets.ShareButton;

public class LearnDirectionTimeActivity$$ViewBinder<T extends com.bratavia.ui.learn.customcourse.LearnDirectionTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.np_learn_time_select, "field 'npLearnTimeSelect'");
    target.npLearnTimeSelect = finder.castView(view, R.id.np_learn_time_select, "field 'npLearnTimeSelect'");
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    // The debouncing listener drops rapid repeat clicks, so one tap starts the next screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.npLearnTimeSelect = null;
    target.btnNextStep = null;
  }
}
