/*
 * Binds the change-phone screen's four views to the activity's fields by resource id, and clears
 * them again. bind finds each required view in source and casts it to the type of the target
 * field. unbind sets the same four fields back to null.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class ChangeTelNextActivity$$ViewBinder<T extends ChangeTelNextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up, then cast. The quoted field name is the label the finder uses in its
   * error when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'btn_verify_code'");
    target.btn_verify_code = finder.castView(view, R.id.btn_verify_code, "field 'btn_verify_code'");
    view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'edit_register_phone'");
    target.edit_register_phone = finder.castView(view, R.id.edit_register_phone, "field 'edit_register_phone'");
    view = finder.findRequiredView(source, R.id.changetel_ok_sbt, "field 'changetel_ok_sbt'");
    target.changetel_ok_sbt = finder.castView(view, R.id.changetel_ok_sbt, "field 'changetel_ok_sbt'");
    view = finder.findRequiredView(source, R.id.edit_register_verify_code, "field 'edit_register_verify_code'");
    target.edit_register_verify_code = finder.castView(view, R.id.edit_register_verify_code, "field 'edit_register_verify_code'");
  }

  @Override public void unbind(T target) {
    target.btn_verify_code = null;
    target.edit_register_phone = null;
    target.changetel_ok_sbt = null;
    target.edit_register_verify_code = null;
  }
}
