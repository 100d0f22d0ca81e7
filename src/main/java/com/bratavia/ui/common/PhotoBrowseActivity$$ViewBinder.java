/*
 * Binds PhotoBrowseActivity's mViewpager field to the view with id viewpager, with the finder
 * reporting the field name if that view is missing, and clears the field on unbind.
 */
package com.bratavia.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.ViewPagerFixed;

public class PhotoBrowseActivity$$ViewBinder<T extends PhotoBrowseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mViewpager = null;
  }
}
