/*
 * Wires the three eye icons, the three password fields and the submit button of ChangePwdActivity
 * from source by id. Each lookup is required, so a layout missing any of these ids fails inside
 * bind with a message naming the field. castView converts each view to the field's declared type.
 * unbind sets all seven references to null so the activity no longer holds the views.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds one view and stores it in the activity field of the same name,
    // following the field order in the activity.
    view = finder.findRequiredView(source, R.id.old_pwd_iv, "field 'old_pwd_iv'");
    target.old_pwd_iv = finder.castView(view, R.id.old_pwd_iv, "field 'old_pwd_iv'");
    view = finder.findRequiredView(source, R.id.old_pwd_ed, "field 'old_pwd_ed'");
    target.old_pwd_ed = finder.castView(view, R.id.old_pwd_ed, "field 'old_pwd_ed'");
    view = finder.findRequiredView(source, R.id.new_pwd_iv, "field 'new_pwd_iv'");
    target.new_pwd_iv = finder.castView(view, R.id.new_pwd_iv, "field 'new_pwd_iv'");
    view = finder.findRequiredView(source, R.id.new_pwd_ed, "field 'new_pwd_ed'");
    target.new_pwd_ed = finder.castView(view, R.id.new_pwd_ed, "field 'new_pwd_ed'");
    view = finder.findRequiredView(source, R.id.ok_new_pwd_iv, "field 'ok_new_pwd_iv'");
    target.ok_new_pwd_iv = finder.castView(view, R.id.ok_new_pwd_iv, "field 'ok_new_pwd_iv'");
    view = finder.findRequiredView(source, R.id.ok_new_pwd_ed, "field 'ok_new_pwd_ed'");
    target.ok_new_pwd_ed = finder.castView(view, R.id.ok_new_pwd_ed, "field 'ok_new_pwd_ed'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step, "field 'btn_next_step'");
  }

  @Override public void unbind(T target) {
    target.old_pwd_iv = null;
    target.old_pwd_ed = null;
    target.new_pwd_iv = null;
    target.new_pwd_ed = null;
    target.ok_new_pwd_iv = null;
    target.ok_new_pwd_ed = null;
    target.btn_next_step = null;
  }
}
