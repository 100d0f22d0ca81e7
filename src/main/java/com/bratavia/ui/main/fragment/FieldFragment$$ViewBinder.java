/*
 * Connects a FieldFragment to its views and click handling through ButterKnife. bind looks up four
 * required views by resource id, stores them on the target's fields, and routes clicks on two more
 * views to the target's single onClick method. unbind later clears the four stored fields.
 */
package com.bratavia.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class FieldFragment$$ViewBinder<T extends com.bratavia.ui.main.fragment.FieldFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // member in that error. A layout missing an id therefore stops binding at that point, and the
    // fields before it are already set.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.swipe_container, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.swipe_list_spheres, "field 'mSwipeListSpheres'");
    target.mSwipeListSpheres = finder.castView(view, R.id.swipe_list_spheres, "field 'mSwipeListSpheres'");
    view = finder.findRequiredView(source, R.id.class_top_message_num, "field 'class_top_message_num'");
    target.class_top_message_num = finder.castView(view, R.id.class_top_message_num, "field 'class_top_message_num'");
    view = finder.findRequiredView(source, R.id.untruble_circle, "field 'untruble_circle'");
    target.untruble_circle = view;
    // Both click targets call the same onClick, so that method must tell them apart by the view it
    // is given. The debouncing listener drops a click that arrives while an earlier one is still
    // pending.
    view = finder.findRequiredView(source, R.id.left_button_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_toolsbar_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSwipe = null;
    target.mSwipeListSpheres = null;
    target.class_top_message_num = null;
    target.untruble_circle = null;
  }
}
