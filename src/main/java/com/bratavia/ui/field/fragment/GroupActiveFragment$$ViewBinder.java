/*
 * Looks up list_public and refresh_public_view in the given source through the ButterKnife finder
 * and casts them into GroupActiveFragment's ListView and pull-to-refresh fields, failing inside
 * findRequiredView if either view is absent; unbind sets both fields back to null.
 */
package com.bratavia.ui.field.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GroupActiveFragment$$ViewBinder<T extends GroupActiveFragment>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
                             Object source) {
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
