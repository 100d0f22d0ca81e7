/*
 * Fills the activity's two view fields from its layout by id, failing if either view is missing,
 * and clears both fields again on unbind.
 */
package com.bratavia.ui.find.spheres;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class SpheresKindListActivity$$ViewBinder<T extends SpheresKindListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    View view1 = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view1, R.id.refresh_public_view, "field 'mRefresh'");
  }

  /**
   * After this, list_public and mRefresh are null, so the activity must not touch them.
   */
  @Override public void unbind(T target) {
    target.list_public = null;
    target.mRefresh = null;
  }
}
