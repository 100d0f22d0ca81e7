/*
 * Finds the activity's views by id and stores them in its fields. Clicks on the search text and
 * the back icon are routed to viewOnClick, and unbind clears the fields again.
 */
package com.bratavia.ui.find.serach;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.dv.Widgets.DvClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchDynamicActivity$$ViewBinder<T extends com.bratavia.ui.find.serach.SearchDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so the layout
    // and the fields must match.
    view = finder.findRequiredView(source, R.id.text_serach, "field 'text_serach' and method 'viewOnClick'");
    target.text_serach = finder.castView(view, R.id.text_serach, "field 'text_serach'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap does not trigger two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    view = finder.findRequiredView(source, R.id.result_layout, "field 'result_layout'");
    // The field is a plain View, so it needs no cast.
    target.result_layout = view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    // The back icon has no field, only a click listener.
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
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.text_serach = null;
    target.serch_cont_ed = null;
    target.result_layout = null;
    target.list_public = null;
    target.mRefresh = null;
  }
}
