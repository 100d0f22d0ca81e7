/*
 * Links ReportChoiceReasonActivity's listView field to the R.id.list_choice_reason view when bind
 * runs, and clears it again in unbind.
 */
package com.bratavia.ui.field.report;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class ReportChoiceReasonActivity$$ViewBinder<T extends ReportChoiceReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id; the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.list_choice_reason, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_choice_reason, "field 'listView'");
  }

  /**
   * Drops the reference so the activity no longer holds the list view.
   */
  @Override public void unbind(T target) {
    target.listView = null;
  }
}
