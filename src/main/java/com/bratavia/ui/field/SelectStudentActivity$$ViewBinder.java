/*
 * Wires the four views that SelectStudentActivity needs from the layout into its annotated fields,
 * and clears those fields again on unbind. The field names passed as strings appear only in the
 * error raised when a view is missing or has the wrong type.
 */
package com.bratavia.ui.field;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;
import com.dv.Widgets.DvSideBar;

public class SelectStudentActivity$$ViewBinder<T extends SelectStudentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a layout without it fails here rather than leaving
   * a null field, and it is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'mSidrbar'");
    target.mSidrbar = finder.castView(view, R.id.sidrbar, "field 'mSidrbar'");
  }

  /**
   * Nulls the same four fields that bind sets, so the activity stops holding its view tree.
   */
  @Override public void unbind(T target) {
    target.swipe_container = null;
    target.list_public = null;
    target.mDialog = null;
    target.mSidrbar = null;
  }
}
