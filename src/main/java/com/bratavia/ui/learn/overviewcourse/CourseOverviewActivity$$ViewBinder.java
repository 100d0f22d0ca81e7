/*
 * Binds the activity's list_public view into mListPublic and its refresh_public_view into
 * mRefreshPublicView, casting each view to its field's type. findRequiredView fails if an id is
 * absent from the source. unbind sets both fields to null so the target no longer holds the views.
 */
package com.bratavia.ui.learn.overviewcourse;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class CourseOverviewActivity$$ViewBinder<T extends com.bratavia.ui.learn.overviewcourse.CourseOverviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'mListPublic'");
    target.mListPublic = finder.castView(view, R.id.list_public, "field 'mListPublic'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefreshPublicView'");
    target.mRefreshPublicView = finder.castView(view, R.id.refresh_public_view, "field 'mRefreshPublicView'");
  }

  @Override public void unbind(T target) {
    target.mListPublic = null;
    target.mRefreshPublicView = null;
  }
}
