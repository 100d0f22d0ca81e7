/*
 * Connects the two view fields of LikesListActivity to the views with matching ids in its layout.
 * bind looks each view up as required, casts it to the field's type and stores it. unbind clears
 * both fields so the activity no longer holds the views.
 */
package com.bratavia.ui.learn.dynamic;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class LikesListActivity$$ViewBinder<T extends LikesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mRegistrationList'");
    target.mRegistrationList = finder.castView(view, R.id.list_public, "field 'mRegistrationList'");
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mRegistrationList = null;
  }
}
