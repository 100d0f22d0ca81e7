/*
 * Connects the views of PersonalInfoActivity's layout to its fields. bind looks up each required
 * view by id, casts it to the field's type and assigns it; unbind clears the same nine fields. The
 * field-name strings passed to the finder describe the field in the error raised when a view is
 * missing or has the wrong type.
 */
package com.bratavia.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.Widgets.ShareButton;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps, find and then cast, using the same id; source is the root
   * the finder searches in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'editRegisterPhone'");
    target.editRegisterPhone = finder.castView(view, R.id.edit_register_phone, "field 'editRegisterPhone'");
    view = finder.findRequiredView(source, R.id.edit_register_verify_code, "field 'editRegisterVerifyCode'");
    target.editRegisterVerifyCode = finder.castView(view, R.id.edit_register_verify_code, "field 'editRegisterVerifyCode'");
    view = finder.findRequiredView(source, R.id.edit_register_password, "field 'editRegisterPassword'");
    target.editRegisterPassword = finder.castView(view, R.id.edit_register_password, "field 'editRegisterPassword'");
    view = finder.findRequiredView(source, R.id.btn_register_eyes, "field 'btnRegisterEyes'");
    target.btnRegisterEyes = finder.castView(view, R.id.btn_register_eyes, "field 'btnRegisterEyes'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    view = finder.findRequiredView(source, R.id.text_register_service_agreement, "field 'textServiceAgreement'");
    target.textServiceAgreement = finder.castView(view, R.id.text_register_service_agreement, "field 'textServiceAgreement'");
    view = finder.findRequiredView(source, R.id.image_register_head, "field 'imageRegisterHead'");
    target.imageRegisterHead = finder.castView(view, R.id.image_register_head, "field 'imageRegisterHead'");
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'");
    view = finder.findRequiredView(source, R.id.text_register_head, "field 'textRegisterHead'");
    target.textRegisterHead = finder.castView(view, R.id.text_register_head, "field 'textRegisterHead'");
  }

  /**
   * Clearing every bound field means the target no longer holds references to the views after
   * unbinding.
   */
  @Override public void unbind(final T target) {
    target.editRegisterPhone = null;
    target.editRegisterVerifyCode = null;
    target.editRegisterPassword = null;
    target.btnRegisterEyes = null;
    target.btnNextStep = null;
    target.textServiceAgreement = null;
    target.imageRegisterHead = null;
    target.btnVerifyCode = null;
    target.textRegisterHead = null;
  }
}
