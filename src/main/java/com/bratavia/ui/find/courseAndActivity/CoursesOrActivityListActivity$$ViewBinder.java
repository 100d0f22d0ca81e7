/*
 * Connects a CoursesOrActivityListActivity to its layout: bind finds each view by id in the
 * source, casts it to the field's declared type and stores it on the activity, and unbind sets
 * those same fields back to null. Three of the views also get click listeners that all call the
 * activity's single onClick(View), so the activity tells the buttons apart by view id.
 * findRequiredView fails with the quoted description when the layout has no view with that id.
 * bind must run before the activity reads any of these fields, and unbind afterwards releases
 * them.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class CoursesOrActivityListActivity$$ViewBinder<T extends CoursesOrActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'mListPublic'");
    target.mListPublic = finder.castView(view, R.id.list_public, "field 'mListPublic'");
    // One view lookup serves as both field and click source, which is why the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.radio_recommend_target, "field 'radioRecommendTarget' and method 'onClick'");
    target.radioRecommendTarget = finder.castView(view, R.id.radio_recommend_target, "field 'radioRecommendTarget'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.radio_recommend_difficulty, "field 'radioRecommendDifficulty' and method 'onClick'");
    target.radioRecommendDifficulty = finder.castView(view, R.id.radio_recommend_difficulty, "field 'radioRecommendDifficulty'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.radio_recommend_sort, "field 'radioRecommendSort' and method 'onClick'");
    target.radioRecommendSort = finder.castView(view, R.id.radio_recommend_sort, "field 'radioRecommendSort'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // The group itself gets no listener; clicks reach the activity only through the three buttons
    // wired above.
    view = finder.findRequiredView(source, R.id.radio_group_course, "field 'radioGroupCourse'");
    target.radioGroupCourse = finder.castView(view, R.id.radio_group_course, "field 'radioGroupCourse'");
    view = finder.findRequiredView(source, R.id.ll_no_result, "field 'll_no_result'");
    target.ll_no_result = finder.castView(view, R.id.ll_no_result, "field 'll_no_result'");
    view = finder.findRequiredView(source, R.id.linear_list, "field 'mLinearList'");
    target.mLinearList = finder.castView(view, R.id.linear_list, "field 'mLinearList'");
    view = finder.findRequiredView(source, R.id.text_error_info, "field 'mErrorInfo'");
    target.mErrorInfo = finder.castView(view, R.id.text_error_info, "field 'mErrorInfo'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a field added to bind must also be added to
    // this list.
    target.mListPublic = null;
    target.radioRecommendTarget = null;
    target.radioRecommendDifficulty = null;
    target.radioRecommendSort = null;
    target.radioGroupCourse = null;
    target.ll_no_result = null;
    target.mLinearList = null;
    target.mErrorInfo = null;
    target.mRefresh = null;
  }
}
