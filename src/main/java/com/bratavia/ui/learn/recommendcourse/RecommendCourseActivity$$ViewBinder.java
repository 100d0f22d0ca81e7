/*
 * Connects RecommendCourseActivity to its layout: bind looks up six views by resource id and
 * stores each one in the matching activity field, and unbind sets those fields back to null. The
 * three filter radio buttons also get click listeners that forward to the activity's onClick, so
 * their lookup descriptions name both a field and a method.
 */
package com.bratavia.ui.learn.recommendcourse;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class RecommendCourseActivity$$ViewBinder<T extends com.bratavia.ui.learn.recommendcourse.RecommendCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying this description if the id is absent from
    // the inflated layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.radio_recommend_target, "field 'radioRecommendTarget' and method 'onClick'");
    target.radioRecommendTarget = finder.castView(view, R.id.radio_recommend_target, "field 'radioRecommendTarget'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap opens the filter popup only once; all three buttons share the same
    // onClick target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_recommend_difficulty, "field 'radioRecommendDifficulty' and method 'onClick'");
    target.radioRecommendDifficulty = finder.castView(view, R.id.radio_recommend_difficulty, "field 'radioRecommendDifficulty'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_recommend_sort, "field 'radioRecommendSort' and method 'onClick'");
    target.radioRecommendSort = finder.castView(view, R.id.radio_recommend_sort, "field 'radioRecommendSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The radio group and the list views are bound as fields only, with no listeners; the activity
    // attaches its own item and refresh callbacks later.
    view = finder.findRequiredView(source, R.id.radio_group_course, "field 'radioGroupCourse'");
    target.radioGroupCourse = finder.castView(view, R.id.radio_group_course, "field 'radioGroupCourse'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'listPublic'");
    target.listPublic = finder.castView(view, R.id.list_public, "field 'listPublic'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'refreshPublicView'");
    target.refreshPublicView = finder.castView(view, R.id.refresh_public_view, "field 'refreshPublicView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.radioRecommendTarget = null;
    target.radioRecommendDifficulty = null;
    target.radioRecommendSort = null;
    target.radioGroupCourse = null;
    target.listPublic = null;
    target.refreshPublicView = null;
  }
}
