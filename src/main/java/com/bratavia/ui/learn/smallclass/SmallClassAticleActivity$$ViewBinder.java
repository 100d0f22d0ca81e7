/*
 * Connects the activity's views to its fields and clicks. bind looks up each required view by id
 * in source, casts it into the matching field on target, and gives five clickable views a
 * debouncing listener that forwards to viewOnClick. unbind nulls only the view fields.
 */
package com.bratavia.ui.learn.smallclass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class SmallClassAticleActivity$$ViewBinder<T extends SmallClassAticleActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, and the description string
    // names the field or method so the failure can be traced.
    view = finder.findRequiredView(source, R.id.dynamic_num, "field 'dynamic_num'");
    target.dynamic_num = finder.castView(view, R.id.dynamic_num, "field 'dynamic_num'");
    view = finder.findRequiredView(source, R.id.load_url_wb, "field 'load_url_wb'");
    target.load_url_wb = finder.castView(view, R.id.load_url_wb, "field 'load_url_wb'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.text_support_sum, "field 'text_support_sum'");
    target.text_support_sum = finder.castView(view, R.id.text_support_sum, "field 'text_support_sum'");
    view = finder.findRequiredView(source, R.id.text_dynamic_lick, "field 'text_dynamic_lick' and method 'viewOnClick'");
    target.text_dynamic_lick = finder.castView(view, R.id.text_dynamic_lick, "field 'text_dynamic_lick'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on like sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_support_line_head, "field 'linear_support_line_head' and method 'viewOnClick'");
    target.linear_support_line_head = finder.castView(view, R.id.linear_support_line_head, "field 'linear_support_line_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    // These three views are bound only for their clicks and get no field on the activity.
    view = finder.findRequiredView(source, R.id.send_dynamic, "method 'viewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_dynamic, "method 'viewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_button, "method 'viewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  public void unbind(T target) {
    target.dynamic_num = null;
    target.load_url_wb = null;
    target.list_public = null;
    target.scrollview = null;
    target.text_support_sum = null;
    target.text_dynamic_lick = null;
    target.linear_support_line_head = null;
  }
}
