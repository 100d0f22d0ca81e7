/*
 * Binds seven view fields of the exam activity. bind looks up each id in source through the finder
 * and casts it into the matching field of target, and unbind clears the same fields so the
 * activity no longer holds the views.
 */
package com.bratavia.ui.learn.examination;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class CourseCompletionExamActivity$$ViewBinder<T extends com.bratavia.ui.learn.examination.CourseCompletionExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given the field description, which it reports if the id is missing, so
    // every listed view is expected in the layout.
    view = finder.findRequiredView(source, R.id.text_exam_time, "field 'textExamTime'");
    target.textExamTime = finder.castView(view, R.id.text_exam_time, "field 'textExamTime'");
    view = finder.findRequiredView(source, R.id.text_exam_title, "field 'textExamTitle'");
    target.textExamTitle = finder.castView(view, R.id.text_exam_title, "field 'textExamTitle'");
    view = finder.findRequiredView(source, R.id.text_exam_count, "field 'textExamCount'");
    target.textExamCount = finder.castView(view, R.id.text_exam_count, "field 'textExamCount'");
    view = finder.findRequiredView(source, R.id.text_exam_current, "field 'textExamCurrent'");
    target.textExamCurrent = finder.castView(view, R.id.text_exam_current, "field 'textExamCurrent'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.text_bar_title, "field 'mBarTitle'");
    target.mBarTitle = finder.castView(view, R.id.text_bar_title, "field 'mBarTitle'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.image_back, "field 'mBack'");
  }

  /**
   * Clears the same fields that bind sets; a field added to bind but not here would stay
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.textExamTime = null;
    target.textExamTitle = null;
    target.textExamCount = null;
    target.textExamCurrent = null;
    target.viewpage = null;
    target.mBarTitle = null;
    target.mBack = null;
  }
}
