/*
 * Finds the refresh layout and the list view in the given source by id, casts them and stores them
 * in the activity's fields; unbind clears them.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class RegistrationListActivity$$ViewBinder<T extends RegistrationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mRegistrationList'");
    target.mRegistrationList = finder.castView(view, R.id.list_public, "field 'mRegistrationList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the view references.
    target.mRefresh = null;
    target.mRegistrationList = null;
  }
}
