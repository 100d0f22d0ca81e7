/*
 * Connects the activity's annotated fields and its click method to the views of its layout. bind
 * finds each id with findRequiredView, which fails with the quoted description when the view is
 * absent, then casts the view to the field's type. Clicks on the search label and the toolbar icon
 * both go to viewOnClick.
 */
package com.bratavia.ui.find.serach;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class SearchSmallClassActivity$$ViewBinder<T extends com.bratavia.ui.find.serach.SearchSmallClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_serach, "field 'text_serach' and method 'viewOnClick'");
    target.text_serach = finder.castView(view, R.id.text_serach, "field 'text_serach'");
    // The debouncing listener drops taps that repeat faster than the previous click can be
    // handled, so one tap cannot start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    view = finder.findRequiredView(source, R.id.result_layout, "field 'result_layout'");
    // The field is a plain View, so no cast is needed.
    target.result_layout = view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    // The toolbar icon has no field and only gets the click listener.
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
    // Only the field references are cleared; listeners already set on the views stay attached.
    target.text_serach = null;
    target.serch_cont_ed = null;
    target.result_layout = null;
    target.list_public = null;
    target.mRefresh = null;
  }
}
