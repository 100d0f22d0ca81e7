/*
 * Binds refresh_public_view to mRefresh and list_public to mRegistrationList on a
 * SameFriendsListActivity, requiring each view to exist and casting it to the field's type; unbind
 * nulls both so the activity drops its view references.
 */
package com.bratavia.ui.me.info;

import android.view.View;

import com.bratavia.R;

public class SameFriendsListActivity$$ViewBinder<T extends com.bratavia.ui.me.info.SameFriendsListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
