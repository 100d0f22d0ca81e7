/*
 * Connects SearchChatListActivity's search box, finish button and list to views in its layout, and
 * routes the button's debounced clicks to onClick. bind must run before these fields are used, and
 * unbind sets all three back to null.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class SearchChatListActivity$$ViewBinder<T extends SearchChatListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.edit_search_content, "field 'mEditSearchContent'");
    target.mEditSearchContent = finder.castView(view, R.id.edit_search_content, "field 'mEditSearchContent'");
    view = finder.findRequiredView(source, R.id.btn_search_finish, "field 'mBtnSearchFinish' and method 'onClick'");
    target.mBtnSearchFinish = finder.castView(view, R.id.btn_search_finish, "field 'mBtnSearchFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_public_list, "field 'mViewPublicList'");
    target.mViewPublicList = finder.castView(view, R.id.view_public_list, "field 'mViewPublicList'");
  }

  @Override
  public void unbind(T target) {
    target.mEditSearchContent = null;
    target.mBtnSearchFinish = null;
    target.mViewPublicList = null;
  }
}
