/*
 * Connects the activity's views for ButterKnife. bind looks up refresh_public_view and list_public
 * in the source, failing if either is absent, and casts them into mRefresh and mRegistrationList.
 * unbind sets both fields back to null. The quoted field names are used in the lookup error
 * message.
 */
package com.bratavia.ui.find.classmateAndGroup;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class ClassmateAndGroupListActivity$$ViewBinder<T extends com.bratavia.ui.find.classmateAndGroup.ClassmateAndGroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mRegistrationList'");
    target.mRegistrationList = finder.castView(view, R.id.list_public, "field 'mRegistrationList'");
  }

  @Override
  public void unbind(T target) {
    target.mRefresh = null;
    target.mRegistrationList = null;
  }
}
