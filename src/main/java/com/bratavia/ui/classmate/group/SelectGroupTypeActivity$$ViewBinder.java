/*
 * ButterKnife view binder run by ButterKnife.bind in onCreate. It looks up each required view by
 * id, assigns it to the activity's package-visible field, and sends clicks on both layouts to
 * onLayoutClick through a debouncing listener.
 */
package com.bratavia.ui.classmate.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class SelectGroupTypeActivity$$ViewBinder<T extends com.bratavia.ui.classmate.group.SelectGroupTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_type_textview, "field 'group_type_textview'");
    target.group_type_textview = finder.castView(view, R.id.group_type_textview, "field 'group_type_textview'");
    // The detail layout is both a bound field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.select_type_detail_layout, "field 'select_type_detail_layout' and method 'onLayoutClick'");
    target.select_type_detail_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_type_detail_text, "field 'group_type_detail_text'");
    target.group_type_detail_text = finder.castView(view, R.id.group_type_detail_text, "field 'group_type_detail_text'");
    view = finder.findRequiredView(source, R.id.group_type_detail_edit, "field 'group_type_detail_edit'");
    target.group_type_detail_edit = finder.castView(view, R.id.group_type_detail_edit, "field 'group_type_detail_edit'");
    // select_type_layout has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.select_type_layout, "method 'onLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLayoutClick(view);
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.group_type_textview = null;
    target.select_type_detail_layout = null;
    target.group_type_detail_text = null;
    target.group_type_detail_edit = null;
  }
}
