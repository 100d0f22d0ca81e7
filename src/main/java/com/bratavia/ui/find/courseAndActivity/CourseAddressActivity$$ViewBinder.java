/*
 * Connects six views of the address-picking screen's layout to the matching fields of
 * CourseAddressActivity, and clears those fields again. bind looks up each view by id in source,
 * casts it to the field's type and assigns it. unbind nulls the same six fields.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.CompatToolbar;
import com.dv.Widgets.DvClearEditText;

public class CourseAddressActivity$$ViewBinder<T extends CourseAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. The quoted string names the field in that failure. Each cast takes its type from
   * the target field's declaration.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search_content, "field 'mEditSearchContent'");
    target.mEditSearchContent = finder.castView(view, R.id.edit_search_content, "field 'mEditSearchContent'");
    view = finder.findRequiredView(source, R.id.view_public_list, "field 'mViewPublicList'");
    target.mViewPublicList = finder.castView(view, R.id.view_public_list, "field 'mViewPublicList'");
    view = finder.findRequiredView(source, R.id.customMenu, "field 'mCustomMenu'");
    target.mCustomMenu = finder.castView(view, R.id.customMenu, "field 'mCustomMenu'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.layout_search_view, "field 'mLayoutSearchView'");
    target.mLayoutSearchView = finder.castView(view, R.id.layout_search_view, "field 'mLayoutSearchView'");
    view = finder.findRequiredView(source, R.id.layout_map_content, "field 'mLayoutMapContent'");
    target.mLayoutMapContent = finder.castView(view, R.id.layout_map_content, "field 'mLayoutMapContent'");
  }

  /**
   * Releases the view references so the activity no longer holds them. It has to cover exactly the
   * fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mEditSearchContent = null;
    target.mViewPublicList = null;
    target.mCustomMenu = null;
    target.mToolbar = null;
    target.mLayoutSearchView = null;
    target.mLayoutMapContent = null;
  }
}
