/*
 * Binds BossTopLineActivity's views. bind looks up the list view and the refresh layout by id in
 * the source, and casts each into the target's mBossTopline and mRefresh fields; each lookup
 * passes the field name to the finder. unbind sets both fields back to null.
 */
package com.bratavia.ui.find.bosstopline;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class BossTopLineActivity$$ViewBinder<T extends BossTopLineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_public, "field 'mBossTopline'");
        target.mBossTopline = finder.castView(view, R.id.list_public, "field 'mBossTopline'");
        view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mBossTopline = null;
        target.mRefresh = null;
    }
}
