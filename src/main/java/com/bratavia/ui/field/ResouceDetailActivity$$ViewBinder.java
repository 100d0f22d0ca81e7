/*
 * Connects ResouceDetailActivity's annotated fields and click handlers to the views in its layout.
 * bind looks up each required view by id, stores it on the target, and attaches debounced click
 * listeners that forward to onClick or titleClick. unbind clears the stored fields so the activity
 * no longer holds those views.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class ResouceDetailActivity$$ViewBinder<T extends ResouceDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error raised when the id is missing from the
    // layout, because findRequiredView fails instead of returning null.
    view = finder.findRequiredView(source, R.id.i_have_resource, "field 'i_have_resource' and method 'onClick'");
    target.i_have_resource = finder.castView(view, R.id.i_have_resource, "field 'i_have_resource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_more, "field 'image_toolsbar_more' and method 'titleClick'");
    // No cast is needed because the target field is declared as a plain View.
    target.image_toolsbar_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    // The back icon gets a listener but no field, so unbind has nothing to clear for it. Both
    // toolbar icons share titleClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "method 'titleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.i_have_resource = null;
    target.list_public = null;
    target.mRefresh = null;
    target.image_toolsbar_more = null;
  }
}
