/*
 * Binds MapGroupListActivity's list_public field to the required R.id.list_public view, with the
 * field name used in the error if that view is missing, and clears the field on unbind.
 */
package com.bratavia.ui.field;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class MapGroupListActivity$$ViewBinder<T extends MapGroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
  }

  @Override public void unbind(T target) {
    target.list_public = null;
  }
}
