/*
 * Wires the post-composing activity's layout views into its fields and sends taps on the
 * course-name text to the activity's onClick. bind runs when the activity binds itself with
 * ButterKnife, and unbind clears the same eight fields so the activity no longer holds the views.
 */
package com.bratavia.ui.learn.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.bratavia.widgets.FlowLayout;
import com.dv.Widgets.DvClearEditText;

public class SendDynamicActivity$$ViewBinder<T extends com.bratavia.ui.learn.dynamic.SendDynamicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by id, then cast to the field's declared type. The quoted
   * string only labels the field in the error raised when a required view is missing, so a layout
   * lacking any of these ids fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_dynamic_content, "field 'editDynamicContent'");
    target.editDynamicContent = finder.castView(view, R.id.edit_dynamic_content, "field 'editDynamicContent'");
    view = finder.findRequiredView(source, R.id.desc_layout, "field 'desc_layout'");
    // No castView is needed because the field is declared as a plain View.
    target.desc_layout = view;
    view = finder.findRequiredView(source, R.id.dymic_desc_image_view, "field 'dymic_desc_image_view'");
    target.dymic_desc_image_view = finder.castView(view, R.id.dymic_desc_image_view, "field 'dymic_desc_image_view'");
    view = finder.findRequiredView(source, R.id.text_dynamic_course_name, "field 'textDynamicCourseName' and method 'onClick'");
    target.textDynamicCourseName = finder.castView(view, R.id.text_dynamic_course_name, "field 'textDynamicCourseName'");
    // The debouncing wrapper filters rapid repeat taps before it hands the tapped view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.poi_content_layout, "field 'poi_content_layout'");
    target.poi_content_layout = finder.castView(view, R.id.poi_content_layout, "field 'poi_content_layout'");
    view = finder.findRequiredView(source, R.id.location_delte_image, "field 'location_delte_image'");
    target.location_delte_image = finder.castView(view, R.id.location_delte_image, "field 'location_delte_image'");
    view = finder.findRequiredView(source, R.id.loaction_text, "field 'loaction_text'");
    target.loaction_text = finder.castView(view, R.id.loaction_text, "field 'loaction_text'");
    view = finder.findRequiredView(source, R.id.linear_add_pic, "field 'linear_add_pic'");
    target.linear_add_pic = finder.castView(view, R.id.linear_add_pic, "field 'linear_add_pic'");
  }

  /**
   * Nulling every bound field releases the views; the fields must not be used again until bind
   * runs.
   */
  @Override public void unbind(T target) {
    target.editDynamicContent = null;
    target.desc_layout = null;
    target.dymic_desc_image_view = null;
    target.textDynamicCourseName = null;
    target.poi_content_layout = null;
    target.location_delte_image = null;
    target.loaction_text = null;
    target.linear_add_pic = null;
  }
}
