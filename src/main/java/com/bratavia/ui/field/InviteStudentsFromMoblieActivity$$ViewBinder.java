/*
 * Fills the swipe container and list fields of InviteStudentsFromMoblieActivity by resource id on
 * bind, and nulls both on unbind.
 */
package com.bratavia.ui.field;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;

public class InviteStudentsFromMoblieActivity$$ViewBinder<T extends InviteStudentsFromMoblieActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout without either id fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
  }

  @Override public void unbind(T target) {
    target.swipe_container = null;
    target.list_public = null;
  }
}
