/*
 * Looks up the eye icon, password field and next button of ChangeTelActivity by id from source and
 * stores each in the matching field. Every lookup is required, so a missing id fails inside bind
 * with the field name in the message. castView gives each view the field's declared type.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class ChangeTelActivity$$ViewBinder<T extends ChangeTelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_psw_eyes, "field 'btn_psw_eyes'");
    target.btn_psw_eyes = finder.castView(view, R.id.btn_psw_eyes, "field 'btn_psw_eyes'");
    view = finder.findRequiredView(source, R.id.edit_psw_password, "field 'edit_psw_password'");
    target.edit_psw_password = finder.castView(view, R.id.edit_psw_password, "field 'edit_psw_password'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step, "field 'btn_next_step'");
  }

  /**
   * Clearing all three fields drops the activity's references to the views once they are no longer
   * bound.
   */
  @Override public void unbind(T target) {
    target.btn_psw_eyes = null;
    target.edit_psw_password = null;
    target.btn_next_step = null;
  }
}
