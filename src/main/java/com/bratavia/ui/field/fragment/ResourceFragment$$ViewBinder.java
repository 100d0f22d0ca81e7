/*
 * Looks up ResourceFragment's list and pull-to-refresh layout by resource id and fails if either
 * view is missing; unbind clears both fields.
 */
package com.bratavia.ui.field.fragment;

import android.view.View;

import com.bratavia.R;

public class ResourceFragment$$ViewBinder<T extends com.bratavia.ui.field.fragment.ResourceFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
        target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
        view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    }

    /**
     * Sets both views to null, which is why ResourceFragment's event callbacks check mRefresh
     * before using it.
     */
    @Override public void unbind(T target) {
        target.list_public = null;
        target.mRefresh = null;
    }
}
