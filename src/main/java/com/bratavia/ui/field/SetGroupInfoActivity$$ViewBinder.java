/*
 * Binds SetGroupInfoActivity's mEditGroupInfo to the edit_group_info view, casting it through the
 * ButterKnife finder, which fails inside findRequiredView if the view is absent; unbind clears the
 * field.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.DvClearEditText;

public class SetGroupInfoActivity$$ViewBinder<T extends SetGroupInfoActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
                             Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_group_info, "field 'mEditGroupInfo'");
    target.mEditGroupInfo = finder.castView(view, R.id.edit_group_info, "field 'mEditGroupInfo'");
  }

  @Override public void unbind(T target) {
    target.mEditGroupInfo = null;
  }
}
