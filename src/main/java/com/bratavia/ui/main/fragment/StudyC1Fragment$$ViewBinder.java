/*
 * Butter Knife view binder for StudyC1Fragment: bind finds the list and the loading overlay in the
 * inflated view and stores them in the fragment's package-private fields, and unbind sets those
 * fields back to null.
 */
package com.bratavia.ui.main.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class StudyC1Fragment$$ViewBinder<T extends StudyC1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout must contain both views before
    // the fragment can be bound.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.init_loading_layout, "field 'init_loading_layout'");
    target.init_loading_layout = view;
  }

  @Override
  public void unbind(T target) {
    target.list_public = null;
    target.init_loading_layout = null;
  }
}
