/*
 * Connects ThinkDetailActivity's views and buttons to their layout ids. bind finds each id in
 * source, casts it to the field's type and stores it on target. It then sends clicks on the back
 * and share buttons to the single target.onClick. unbind nulls the view fields so the activity
 * stops holding them, but the click listeners stay on the views.
 */
package com.bratavia.ui.find.think;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ThinkDetailActivity$$ViewBinder<T extends ThinkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // relative_toolsbar is stored as a plain View with no cast. If any required id is missing,
    // findRequiredView fails, and its message quotes the field named here.
    view = finder.findRequiredView(source, R.id.relative_toolsbar, "field 'relative_toolsbar'");
    target.relative_toolsbar = view;
    view = finder.findRequiredView(source, R.id.header_button_out_layout, "field 'header_button_out_layout'");
    target.header_button_out_layout = finder.castView(view, R.id.header_button_out_layout, "field 'header_button_out_layout'");
    view = finder.findRequiredView(source, R.id.page_title, "field 'page_title'");
    target.page_title = finder.castView(view, R.id.page_title, "field 'page_title'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Share uses the same handler, so onClick must tell the two buttons apart by the view it
    // receives.
    view = finder.findRequiredView(source, R.id.share_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.relative_toolsbar = null;
    target.header_button_out_layout = null;
    target.page_title = null;
    target.list_public = null;
    target.mRefresh = null;
  }
}
