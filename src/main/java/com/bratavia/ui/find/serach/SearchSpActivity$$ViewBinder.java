/*
 * Connects SearchSpActivity's @Bind fields and its @OnClick method to views in the inflated
 * layout. bind() looks up each required view by id, casts it to its field's type and stores it.
 * Both clickable ids are sent to viewOnClick through a debouncing listener that drops rapid repeat
 * taps. unbind() nulls the view fields, while image_toolsbar_scon, which only has a click handler,
 * has no field to clear.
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

public class SearchSpActivity$$ViewBinder<T extends SearchSpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.text_serach, "field 'text_serach' and method 'viewOnClick'");
    target.text_serach = finder.castView(view, R.id.text_serach, "field 'text_serach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    view = finder.findRequiredView(source, R.id.result_layout, "field 'result_layout'");
    target.result_layout = view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'id_flowlayout'");
    target.id_flowlayout = finder.castView(view, R.id.id_flowlayout, "field 'id_flowlayout'");
    // Looked up only for its listener, so no field is assigned.
    view = finder.findRequiredView(source, R.id.image_toolsbar_scon, "method 'viewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.text_serach = null;
    target.serch_cont_ed = null;
    target.result_layout = null;
    target.list_public = null;
    target.mRefresh = null;
    target.id_flowlayout = null;
  }
}
