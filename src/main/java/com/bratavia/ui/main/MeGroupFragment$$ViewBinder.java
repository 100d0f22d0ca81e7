/*
 * Binds the fragment's swipe-menu list and refresh container by looking up each required view and
 * casting it to the field's type; unbind clears both fields.
 */
package com.bratavia.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;

public class MeGroupFragment$$ViewBinder<T extends MeGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_list_spheres, "field 'mSwipeListSpheres'");
    target.mSwipeListSpheres = finder.castView(view, R.id.swipe_list_spheres, "field 'mSwipeListSpheres'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields stay null until the next bind call.
    target.mSwipeListSpheres = null;
    target.swipe_container = null;
  }
}
