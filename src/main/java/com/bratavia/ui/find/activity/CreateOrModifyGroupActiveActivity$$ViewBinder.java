/*
 * Wires CreateOrModifyGroupActiveActivity's annotated view fields and click handling to the views
 * of a layout through ButterKnife. bind looks up each view id in the source and stores the cast
 * view in the target's field. For the clickable ids it installs a debouncing listener that
 * forwards to the single target.onClick, so that method must branch on the view id. unbind clears
 * the same fields so the target no longer holds views once it is torn down.
 */
package com.bratavia.ui.find.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.bratavia.widgets.FlowLayout;

public class CreateOrModifyGroupActiveActivity$$ViewBinder<T extends CreateOrModifyGroupActiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so the layout must contain every
   * id listed here. The quoted strings only name the field or method in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the next assignment replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.active_title_text, "field 'active_title_text'");
    target.active_title_text = finder.castView(view, R.id.active_title_text, "field 'active_title_text'");
    view = finder.findRequiredView(source, R.id.edit_dynamic_content, "field 'edit_dynamic_content'");
    target.edit_dynamic_content = finder.castView(view, R.id.edit_dynamic_content, "field 'edit_dynamic_content'");
    view = finder.findRequiredView(source, R.id.active_address_text, "field 'active_address_text'");
    target.active_address_text = finder.castView(view, R.id.active_address_text, "field 'active_address_text'");
    // The cover image is both a bound field and a click target, hence the combined description.
    view = finder.findRequiredView(source, R.id.active_image_cover, "field 'active_image_cover' and method 'onClick'");
    target.active_image_cover = finder.castView(view, R.id.active_image_cover, "field 'active_image_cover'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_add_pic, "field 'linear_add_pic'");
    target.linear_add_pic = finder.castView(view, R.id.linear_add_pic, "field 'linear_add_pic'");
    view = finder.findRequiredView(source, R.id.remider_time_text, "field 'remider_time_text'");
    target.remider_time_text = finder.castView(view, R.id.remider_time_text, "field 'remider_time_text'");
    view = finder.findRequiredView(source, R.id.active_type_text, "field 'active_type_text'");
    target.active_type_text = finder.castView(view, R.id.active_type_text, "field 'active_type_text'");
    view = finder.findRequiredView(source, R.id.start_time_select_text, "field 'start_time_select_text' and method 'onClick'");
    target.start_time_select_text = finder.castView(view, R.id.start_time_select_text, "field 'start_time_select_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_time_select_text, "field 'end_time_select_text' and method 'onClick'");
    target.end_time_select_text = finder.castView(view, R.id.end_time_select_text, "field 'end_time_select_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The three *_ll containers are looked up only to attach clicks. No field keeps them, which is
    // why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.active_address_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.remider_time_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.active_type_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.active_title_text = null;
    target.edit_dynamic_content = null;
    target.active_address_text = null;
    target.active_image_cover = null;
    target.linear_add_pic = null;
    target.remider_time_text = null;
    target.active_type_text = null;
    target.start_time_select_text = null;
    target.end_time_select_text = null;
  }
}
