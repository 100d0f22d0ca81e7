/*
 * Connects CertifiedTeacherListActivity's refresh layout and list view to their fields by resource
 * id, and nulls both fields on unbind.
 */
package com.bratavia.ui.find.certifiedTeacher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class CertifiedTeacherListActivity$$ViewBinder<T extends CertifiedTeacherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks up each id and castView assigns it to the typed field. The quoted
    // name labels the field in the finder's error.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mOrganizers'");
    target.mOrganizers = finder.castView(view, R.id.list_public, "field 'mOrganizers'");
  }

  @Override
  public void unbind(T target) {
    target.mRefresh = null;
    target.mOrganizers = null;
  }
}
