/*
 * Binds SmallCalssListActivity's two @Bind fields. bind looks up list_public and
 * refresh_public_view in the source, failing if either is missing, and casts them into the fields.
 * unbind sets both fields back to null.
 */
package com.bratavia.ui.learn.smallclass;

import android.view.View;

import com.bratavia.R;

public class SmallCalssListActivity$$ViewBinder<T extends com.bratavia.ui.learn.smallclass.SmallCalssListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.list_public = null;
    target.mRefresh = null;
  }
}
