/*
 * Binds views from a layout into fields of a group-creation activity and sends clicks on five
 * views to a single handler. bind looks up each view by resource id through the finder, casts it
 * to the field's type and stores it on the target. It then attaches debouncing click listeners
 * that all call onLayoutClick with the clicked view. unbind, called after bind, clears the stored
 * fields but does not remove the listeners.
 */
package com.bratavia.ui.classmate.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class CreateGroupDetailActivity$$ViewBinder<T extends CreateGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent from source; the quoted
   * description names the field or method that needed it, for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crate_group_head_iv, "field 'crate_group_head_iv'");
    target.crate_group_head_iv = finder.castView(view, R.id.crate_group_head_iv, "field 'crate_group_head_iv'");
    view = finder.findRequiredView(source, R.id.group_city_textview, "field 'group_city_textview'");
    target.group_city_textview = finder.castView(view, R.id.group_city_textview, "field 'group_city_textview'");
    view = finder.findRequiredView(source, R.id.group_type_textview, "field 'group_type_textview'");
    target.group_type_textview = finder.castView(view, R.id.group_type_textview, "field 'group_type_textview'");
    // This layout is both a field and a click source, so it is stored as a plain View without
    // castView and also gets a listener.
    view = finder.findRequiredView(source, R.id.select_type_detail_layout, "field 'select_type_detail_layout' and method 'onLayoutClick'");
    target.select_type_detail_layout = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onLayoutClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through, so onLayoutClick must tell the five sources apart,
        // for example by id.
        target.onLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_type_detail_text, "field 'group_type_detail_text'");
    target.group_type_detail_text = finder.castView(view, R.id.group_type_detail_text, "field 'group_type_detail_text'");
    view = finder.findRequiredView(source, R.id.group_type_detail_edit, "field 'group_type_detail_edit'");
    target.group_type_detail_edit = finder.castView(view, R.id.group_type_detail_edit, "field 'group_type_detail_edit'");
    view = finder.findRequiredView(source, R.id.group_name_edit, "field 'group_name_edit'");
    target.group_name_edit = finder.castView(view, R.id.group_name_edit, "field 'group_name_edit'");
    view = finder.findRequiredView(source, R.id.group_desc_edit, "field 'group_desc_edit'");
    target.group_desc_edit = finder.castView(view, R.id.group_desc_edit, "field 'group_desc_edit'");
    // These remaining views are click sources only, with no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.select_header_layout, "method 'onLayoutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_type_layout, "method 'onLayoutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_city_layout, "method 'onLayoutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_group_btn, "method 'onLayoutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayoutClick(p0);
      }
    });
  }

  /**
   * Nulls the eight fields set by bind so the target keeps no view references.
   */
  @Override public void unbind(T target) {
    target.crate_group_head_iv = null;
    target.group_city_textview = null;
    target.group_type_textview = null;
    target.select_type_detail_layout = null;
    target.group_type_detail_text = null;
    target.group_type_detail_edit = null;
    target.group_name_edit = null;
    target.group_desc_edit = null;
  }
}
