/*
 * Binds FeaturedOrSpheresActivity's list, refresh layout, list container and empty-result
 * container to their layout ids through ButterKnife, failing on any missing id. No click listeners
 * are attached here, and unbind nulls the same four fields.
 */
package com.bratavia.ui.find.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class FeaturedOrSpheresActivity$$ViewBinder<T extends FeaturedOrSpheresActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.linear_list, "field 'linear_list'");
    target.linear_list = finder.castView(view, R.id.linear_list, "field 'linear_list'");
    view = finder.findRequiredView(source, R.id.ll_no_result, "field 'll_no_result'");
    target.ll_no_result = finder.castView(view, R.id.ll_no_result, "field 'll_no_result'");
  }

  /**
   * Nulls each field that bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.list_public = null;
    target.mRefresh = null;
    target.linear_list = null;
    target.ll_no_result = null;
  }
}
