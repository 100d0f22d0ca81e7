/*
 * Connects SearchClassMateActivity's layout to its fields. bind finds each required view by id,
 * casts it to the field's type and stores it, and routes clicks on text_serach and
 * image_toolsbar_scon to viewOnClick; unbind clears the six fields. bind must run after the layout
 * is set, since a missing id makes the lookup fail.
 */
package com.bratavia.ui.find.serach;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.bratavia.widgets.FlowLayout;
import com.dv.Widgets.DvClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchClassMateActivity$$ViewBinder<T extends SearchClassMateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_serach, "field 'text_serach' and method 'viewOnClick'");
    target.text_serach = finder.castView(view, R.id.text_serach, "field 'text_serach'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    view = finder.findRequiredView(source, R.id.result_layout, "field 'result_layout'");
    target.result_layout = view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    // The view with id refresh_public_view is stored in the field mRefresh, and the description
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'id_flowlayout'");
    target.id_flowlayout = finder.castView(view, R.id.id_flowlayout, "field 'id_flowlayout'");
    // The back icon has no field, so it is looked up only to receive the click listener.
    view = finder.findRequiredView(source, R.id.image_toolsbar_scon, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners capture target and keep it reachable from the
   * views.
   */
  @Override public void unbind(T target) {
    target.text_serach = null;
    target.serch_cont_ed = null;
    target.result_layout = null;
    target.list_public = null;
    target.mRefresh = null;
    target.id_flowlayout = null;
  }
}
