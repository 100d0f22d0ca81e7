/*
 * ButterKnife view binder for OrganizersListActivity. bind looks up the refresh layout and the
 * list view by id, casts each to its field type and stores it on the target, failing with the
 * quoted field name when a view is missing; unbind clears both fields.
 */
package com.bratavia.ui.find.organizers;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class OrganizersListActivity$$ViewBinder<T extends OrganizersListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.list_public, "field 'mOrganizers'");
        target.mOrganizers = finder.castView(view, R.id.list_public, "field 'mOrganizers'");
    }

    @Override public void unbind(T target) {
        target.mRefresh = null;
        target.mOrganizers = null;
    }
}
