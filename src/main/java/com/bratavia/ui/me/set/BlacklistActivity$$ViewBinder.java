/*
 * Fills BlacklistActivity's swipe list, empty-state text and refresh layout by looking each one up
 * by id in the given source, and clears them on unbind. Every lookup is required, so a layout
 * missing one of these ids makes binding fail with an error naming the field.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;

public class BlacklistActivity$$ViewBinder<T extends com.bratavia.ui.me.set.BlacklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names in the messages are the Java field names, such as mSwipeListSpheres, not the
    // layout ids they are bound from.
    view = finder.findRequiredView(source, R.id.blacklist_lv, "field 'mSwipeListSpheres'");
    target.mSwipeListSpheres = finder.castView(view, R.id.blacklist_lv, "field 'mSwipeListSpheres'");
    view = finder.findRequiredView(source, R.id.blacklist_tv, "field 'blacklist_tv'");
    target.blacklist_tv = finder.castView(view, R.id.blacklist_tv, "field 'blacklist_tv'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
  }

  /**
   * After unbind, callbacks still in flight would find these fields null, because the network
   * responses in the activity use them directly.
   */
  @Override public void unbind(T target) {
    target.mSwipeListSpheres = null;
    target.blacklist_tv = null;
    target.mRefresh = null;
  }
}
