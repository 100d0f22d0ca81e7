/*
 * Links ReportSuccessActivity's mTextReportDate field to the R.id.text_report_date view in bind
 * and clears it in unbind.
 */
package com.bratavia.ui.field.report;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class ReportSuccessActivity$$ViewBinder<T extends ReportSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes findRequiredView fail, naming mTextReportDate in the message.
    view = finder.findRequiredView(source, R.id.text_report_date, "field 'mTextReportDate'");
    target.mTextReportDate = finder.castView(view, R.id.text_report_date, "field 'mTextReportDate'");
  }

  /**
   * Clears the field so the activity stops referencing the text view.
   */
  @Override public void unbind(T target) {
    target.mTextReportDate = null;
  }
}
