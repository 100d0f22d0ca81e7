/*
 * Binds the activity's annotated view fields to views looked up by id. It also sends clicks on the
 * search label and the toolbar back icon to viewOnClick through debouncing listeners. bind has to
 * run before any bound field is used, which onCreate ensures by calling ButterKnife.bind first.
 * unbind only nulls the fields and leaves the click listeners on the views.
 */
package com.bratavia.ui.find.serach;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class SearchSpAcActivity$$ViewBinder<T extends SearchSpAcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout without this id makes binding fail instead of leaving the
    // field null.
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
    // Stored as a plain View, so no cast is needed.
    target.result_layout = view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'id_flowlayout'");
    target.id_flowlayout = finder.castView(view, R.id.id_flowlayout, "field 'id_flowlayout'");
    // Looked up only to attach a click listener; no field keeps this view.
    view = finder.findRequiredView(source, R.id.image_toolsbar_scon, "method 'viewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.text_serach = null;
    target.serch_cont_ed = null;
    target.result_layout = null;
    target.list_public = null;
    target.mRefresh = null;
    target.id_flowlayout = null;
  }
}
