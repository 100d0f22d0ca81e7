/*
 * Finds the required edit_info view in source and assigns it to the activity's field, failing with
 * the field name in the message if it is absent. unbind clears the reference.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bratavia.R;

public class ChangInfoActivity$$ViewBinder<T extends ChangInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_info, "field 'edit_info'");
    target.edit_info = finder.castView(view, R.id.edit_info, "field 'edit_info'");
  }

  @Override public void unbind(T target) {
    target.edit_info = null;
  }
}
