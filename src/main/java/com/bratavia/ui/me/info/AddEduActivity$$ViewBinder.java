/*
 * Binds the seven @Bind fields of AddEduActivity to their views by id and casts each view to its
 * field's type. ButterKnife.bind(this) in the activity's onCreate goes through this class, and
 * unbind clears the same fields.
 */
package com.bratavia.ui.me.info;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class AddEduActivity$$ViewBinder<T extends com.bratavia.ui.me.info.AddEduActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required; ButterKnife fails the bind, naming the field, if the layout lacks that
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'start_time_tv'");
    target.start_time_tv = finder.castView(view, R.id.start_time_tv, "field 'start_time_tv'");
    view = finder.findRequiredView(source, R.id.edu_bg_ll, "field 'edu_bg_ll'");
    target.edu_bg_ll = finder.castView(view, R.id.edu_bg_ll, "field 'edu_bg_ll'");
    view = finder.findRequiredView(source, R.id.edu_bg_tv, "field 'edu_bg_tv'");
    target.edu_bg_tv = finder.castView(view, R.id.edu_bg_tv, "field 'edu_bg_tv'");
    view = finder.findRequiredView(source, R.id.end_tiem_tv, "field 'end_tiem_tv'");
    target.end_tiem_tv = finder.castView(view, R.id.end_tiem_tv, "field 'end_tiem_tv'");
    view = finder.findRequiredView(source, R.id.add_school_et, "field 'add_school_et'");
    // add_school_et is cast to TextView to match the field's declared type.
    target.add_school_et = finder.castView(view, R.id.add_school_et, "field 'add_school_et'");
    view = finder.findRequiredView(source, R.id.add_perf_et, "field 'add_perf_et'");
    target.add_perf_et = finder.castView(view, R.id.add_perf_et, "field 'add_perf_et'");
    view = finder.findRequiredView(source, R.id.edu_del_ll, "field 'edu_del_ll'");
    target.edu_del_ll = finder.castView(view, R.id.edu_del_ll, "field 'edu_del_ll'");
  }

  /**
   * Clears every bound field so the target no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.start_time_tv = null;
    target.edu_bg_ll = null;
    target.edu_bg_tv = null;
    target.end_tiem_tv = null;
    target.add_school_et = null;
    target.add_perf_et = null;
    target.edu_del_ll = null;
  }
}
