/*
 * Binds the five views StudyNewFragment needs to its fields by resource id, and clears them again
 * on unbind. In bind, each view is first looked up as required in the source through the Finder
 * and then cast to the field's type. The quoted string names the field, so the Finder's error
 * messages can say which field failed.
 */
package com.bratavia.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class StudyNewFragment$$ViewBinder<T extends StudyNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'listPublic'");
    target.listPublic = finder.castView(view, R.id.list_public, "field 'listPublic'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_search, "field 'image_toolsbar_search'");
    target.image_toolsbar_search = finder.castView(view, R.id.image_toolsbar_search, "field 'image_toolsbar_search'");
    view = finder.findRequiredView(source, R.id.linear_top_view, "field 'linear_top_view'");
    target.linear_top_view = finder.castView(view, R.id.linear_top_view, "field 'linear_top_view'");
    view = finder.findRequiredView(source, R.id.relative_toolsbar, "field 'relative_toolsbar'");
    target.relative_toolsbar = finder.castView(view, R.id.relative_toolsbar, "field 'relative_toolsbar'");
  }

  /**
   * Nulls every field that bind set, so the fragment no longer holds these views once they are
   * released.
   */
  @Override public void unbind(T target) {
    target.listPublic = null;
    target.mRefresh = null;
    target.image_toolsbar_search = null;
    target.linear_top_view = null;
    target.relative_toolsbar = null;
  }
}
