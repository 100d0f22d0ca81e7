/*
 * Fills the seven view fields of a RecommendAdapter row holder from a row view. bind resolves each
 * id inside source, which is normally the row that was just inflated, casts the view to the
 * field's declared type and assigns it. unbind clears the same fields.
 */
package com.bratavia.ui.learn.recommendcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class RecommendCourseActivity$RecommendAdapter$$ViewBinder<T extends com.bratavia.ui.learn.recommendcourse.RecommendCourseActivity.RecommendAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when RecommendAdapter.createView binds its freshly inflated row, before createView hides
   * layoutStudyProgress. A missing id throws instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_study_class_title, "field 'textStudyClassTitle'");
    target.textStudyClassTitle = finder.castView(view, R.id.text_study_class_title, "field 'textStudyClassTitle'");
    view = finder.findRequiredView(source, R.id.rating_bar_study_item, "field 'ratingBarStudyItem'");
    target.ratingBarStudyItem = finder.castView(view, R.id.rating_bar_study_item, "field 'ratingBarStudyItem'");
    view = finder.findRequiredView(source, R.id.text_study_class_time, "field 'textStudyClassTime'");
    target.textStudyClassTime = finder.castView(view, R.id.text_study_class_time, "field 'textStudyClassTime'");
    view = finder.findRequiredView(source, R.id.text_study_class_number, "field 'textStudyClassNumber'");
    target.textStudyClassNumber = finder.castView(view, R.id.text_study_class_number, "field 'textStudyClassNumber'");
    view = finder.findRequiredView(source, R.id.layout_study_progress, "field 'layoutStudyProgress'");
    // castView checks the found view against RelativeLayout, the field's declared type, and fails
    // with the description if the type differs.
    target.layoutStudyProgress = finder.castView(view, R.id.layout_study_progress, "field 'layoutStudyProgress'");
    view = finder.findRequiredView(source, R.id.layout_study_item, "field 'layoutStudyItem'");
    target.layoutStudyItem = finder.castView(view, R.id.layout_study_item, "field 'layoutStudyItem'");
    view = finder.findRequiredView(source, R.id.image_study_item_bg, "field 'imageStudyItemBg'");
    target.imageStudyItemBg = finder.castView(view, R.id.image_study_item_bg, "field 'imageStudyItemBg'");
  }

  /**
   * Every bound field is set to null; the row has no listeners registered here, so nothing else
   * needs undoing.
   */
  @Override public void unbind(T target) {
    target.textStudyClassTitle = null;
    target.ratingBarStudyItem = null;
    target.textStudyClassTime = null;
    target.textStudyClassNumber = null;
    target.layoutStudyProgress = null;
    target.layoutStudyItem = null;
    target.imageStudyItemBg = null;
  }
}
