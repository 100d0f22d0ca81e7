/*
 * Binds the single header text field of GroupUserManagerAdaper.GroupHolder to the required
 * text_group_main_top view in a group row, and clears it again on unbind.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class GroupUserManagerAdaper$GroupHolder$$ViewBinder<T extends GroupUserManagerAdaper.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_group_main_top, "field 'mTextGroupMainTop'");
    target.mTextGroupMainTop = finder.castView(view, R.id.text_group_main_top, "field 'mTextGroupMainTop'");
  }

  @Override public void unbind(T target) {
    target.mTextGroupMainTop = null;
  }
}
