/*
 * Binds CertifiedBossListActivity's views. bind looks up the refresh layout and the list view by
 * id in the source, and casts them into the target's mRefresh and mCertifiedBoss fields. unbind
 * sets both fields back to null in the same order.
 */
package com.bratavia.ui.find.certifiedBoss;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class CertifiedBossListActivity$$ViewBinder<T extends CertifiedBossListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.list_public, "field 'mCertifiedBoss'");
        target.mCertifiedBoss = finder.castView(view, R.id.list_public, "field 'mCertifiedBoss'");
    }

    @Override
    public void unbind(T target) {
        target.mRefresh = null;
        target.mCertifiedBoss = null;
    }
}
