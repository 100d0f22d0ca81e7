/*
 * Binds ModifyGroupInfoActivity's edit_group_info field to the required R.id.edit_group_info view,
 * with the field name used in the error if that view is missing, and sets the field back to null
 * on unbind.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.DvClearEditText;

public class ModifyGroupInfoActivity$$ViewBinder<T extends ModifyGroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_group_info, "field 'edit_group_info'");
    target.edit_group_info = finder.castView(view, R.id.edit_group_info, "field 'edit_group_info'");
  }

  @Override public void unbind(T target) {
    target.edit_group_info = null;
  }
}
