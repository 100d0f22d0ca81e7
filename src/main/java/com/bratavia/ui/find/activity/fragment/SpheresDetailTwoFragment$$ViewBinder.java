/*
 * Binds the fragment's single list view by resource id, failing if the layout lacks it, and sets
 * that field back to null on unbind.
 */
package com.bratavia.ui.find.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class SpheresDetailTwoFragment$$ViewBinder<T extends com.bratavia.ui.find.activity.fragment.SpheresDetailTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_course_detail, "field 'list_course_detail'");
    target.list_course_detail = finder.castView(view, R.id.list_course_detail, "field 'list_course_detail'");
  }

  @Override
  public void unbind(T target) {
    target.list_course_detail = null;
  }
}
