/*
 * Binds each annotated view field of a FinishQuestionsActivity to the view with its resource id in
 * the given source, and sends clicks on four of those views to the activity's single
 * onClick(View). bind looks up each required view, casts it to the field's type and stores it in
 * the target. unbind clears the same sixteen fields. The activity must be bound before any code
 * reads these fields, and its onCreate requests this through ButterKnife.bind(this).
 */
package com.bratavia.ui.learn.examination;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinishQuestionsActivity$$ViewBinder<T extends FinishQuestionsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. findRequiredView fails with an error if
   * the id is not in the inflated layout, and the quoted description names the missing field in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_finish_time, "field 'textFinishTime'");
    // castView converts the found view to the declared type of the target field, and a type
    // mismatch raises an error that names the field.
    target.textFinishTime = finder.castView(view, R.id.text_finish_time, "field 'textFinishTime'");
    view = finder.findRequiredView(source, R.id.image_details_more_user, "field 'imageDetailsMoreUser' and method 'onClick'");
    target.imageDetailsMoreUser = finder.castView(view, R.id.image_details_more_user, "field 'imageDetailsMoreUser'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap does not open two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Each of the four click listeners calls the same target.onClick, which tells the
          // sources apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_details_show_head, "field 'linearDetailsShowHead'");
    target.linearDetailsShowHead = finder.castView(view, R.id.linear_details_show_head, "field 'linearDetailsShowHead'");
    view = finder.findRequiredView(source, R.id.linear_details_participate, "field 'linearDetailsParticipate'");
    target.linearDetailsParticipate = finder.castView(view, R.id.linear_details_participate, "field 'linearDetailsParticipate'");
    view = finder.findRequiredView(source, R.id.text_study_time, "field 'textStudyTime'");
    target.textStudyTime = finder.castView(view, R.id.text_study_time, "field 'textStudyTime'");
    view = finder.findRequiredView(source, R.id.text_study_finish, "field 'textStudyFinish'");
    target.textStudyFinish = finder.castView(view, R.id.text_study_finish, "field 'textStudyFinish'");
    view = finder.findRequiredView(source, R.id.text_study_completion, "field 'textStudyCompletion'");
    target.textStudyCompletion = finder.castView(view, R.id.text_study_completion, "field 'textStudyCompletion'");
    view = finder.findRequiredView(source, R.id.text_study_right, "field 'textStudyRight'");
    target.textStudyRight = finder.castView(view, R.id.text_study_right, "field 'textStudyRight'");
    view = finder.findRequiredView(source, R.id.text_exam_wrong, "field 'textExamWrong'");
    target.textExamWrong = finder.castView(view, R.id.text_exam_wrong, "field 'textExamWrong'");
    // The description names both the field and the onClick method, because this view serves both.
    view = finder.findRequiredView(source, R.id.text_see_answer, "field 'textSeeAnswer' and method 'onClick'");
    target.textSeeAnswer = finder.castView(view, R.id.text_see_answer, "field 'textSeeAnswer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_re_answer, "field 'textReAnswer' and method 'onClick'");
    target.textReAnswer = finder.castView(view, R.id.text_re_answer, "field 'textReAnswer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field name and the resource id differ here; the id alone decides which view is bound.
    view = finder.findRequiredView(source, R.id.image_exam_success, "field 'mSuccessExam'");
    target.mSuccessExam = finder.castView(view, R.id.image_exam_success, "field 'mSuccessExam'");
    // The ranking row is both stored and wired to onClick, like the three clickable views above.
    view = finder.findRequiredView(source, R.id.layout_mount_ranking, "field 'layout_mount_ranking' and method 'onClick'");
    target.layout_mount_ranking = finder.castView(view, R.id.layout_mount_ranking, "field 'layout_mount_ranking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_study_head_top, "field 'image_study_head_top'");
    target.image_study_head_top = finder.castView(view, R.id.image_study_head_top, "field 'image_study_head_top'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.question_liear, "field 'question_liear'");
    target.question_liear = finder.castView(view, R.id.question_liear, "field 'question_liear'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer references those views after
   * unbinding. Click listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.textFinishTime = null;
    target.imageDetailsMoreUser = null;
    target.linearDetailsShowHead = null;
    target.linearDetailsParticipate = null;
    target.textStudyTime = null;
    target.textStudyFinish = null;
    target.textStudyCompletion = null;
    target.textStudyRight = null;
    target.textExamWrong = null;
    target.textSeeAnswer = null;
    target.textReAnswer = null;
    target.mSuccessExam = null;
    target.layout_mount_ranking = null;
    target.image_study_head_top = null;
    target.list_public = null;
    target.question_liear = null;
  }
}
