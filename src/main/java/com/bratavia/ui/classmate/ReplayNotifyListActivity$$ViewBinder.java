/*
 * Generated view binding for the reply list activity: bind looks up each required view by id,
 * casts it and stores it in the matching package-private field of the target, and unbind sets
 * those same fields back to null so the activity keeps no view references afterward.
 */
package com.bratavia.ui.classmate;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;

public class ReplayNotifyListActivity$$ViewBinder<T extends ReplayNotifyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefreshPublicView'");
    target.mRefreshPublicView = finder.castView(view, R.id.refresh_public_view, "field 'mRefreshPublicView'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mListPublic'");
    target.mListPublic = finder.castView(view, R.id.list_public, "field 'mListPublic'");
  }

  @Override public void unbind(T target) {
    target.mRefreshPublicView = null;
    target.mListPublic = null;
  }
}
