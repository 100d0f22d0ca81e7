/*
 * Binds the help article list view to the activity's help_lv field and nulls it in unbind.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class HelpFeedBackActivity$$ViewBinder<T extends HelpFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_lv, "field 'help_lv'");
    target.help_lv = finder.castView(view, R.id.help_lv, "field 'help_lv'");
  }

  @Override public void unbind(T target) {
    target.help_lv = null;
  }
}
