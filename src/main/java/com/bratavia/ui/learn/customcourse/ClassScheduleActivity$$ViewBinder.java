/*
 * Binds the views of the class schedule screen from the layout into the fields of a
 * ClassScheduleActivity, and clears those fields again on unbind. Each view must exist in the
 * layout, and each cast must match its field's type.
 */
package com.bratavia.ui.learn.customcourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class ClassScheduleActivity$$ViewBinder<T extends com.bratavia.ui.learn.customcourse.ClassScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so a layout without this view fails at bind
    // time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.schedule_layout_view, "field 'schedule_layout_view'");
    target.schedule_layout_view = finder.castView(view, R.id.schedule_layout_view, "field 'schedule_layout_view'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'listPublic'");
    target.listPublic = finder.castView(view, R.id.list_public, "field 'listPublic'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'refreshPublicView'");
    target.refreshPublicView = finder.castView(view, R.id.refresh_public_view, "field 'refreshPublicView'");
    // viewTop is a plain View field, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = view;
  }

  /**
   * Nulling the fields lets the views be released after the screen is torn down.
   */
  @Override public void unbind(T target) {
    target.schedule_layout_view = null;
    target.listPublic = null;
    target.refreshPublicView = null;
    target.viewTop = null;
  }
}
