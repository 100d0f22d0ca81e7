/*
 * Looks up the required view with id pager, casts it to ViewPager and stores it in the activity's
 * page field. unbind sets that field back to null.
 */
package com.bratavia.ui.learn.dynamic;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class PictureViewerActivity$$ViewBinder<T extends PictureViewerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'page'");
    target.page = finder.castView(view, R.id.pager, "field 'page'");
  }

  @Override public void unbind(T target) {
    target.page = null;
  }
}
