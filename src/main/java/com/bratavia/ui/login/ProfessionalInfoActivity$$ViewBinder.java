/*
 * Fills the five view fields of a ProfessionalInfoActivity from the ids in its @Bind annotations,
 * and unbind sets the same fields back to null.
 */
package com.bratavia.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class ProfessionalInfoActivity$$ViewBinder<T extends com.bratavia.ui.login.ProfessionalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's declared type; the field-name
   * strings let a failed lookup or cast name the field involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_register_name, "field 'editRegisterName'");
    target.editRegisterName = finder.castView(view, R.id.edit_register_name, "field 'editRegisterName'");
    view = finder.findRequiredView(source, R.id.text_register_work_city, "field 'TextRegisterWorkCity'");
    target.TextRegisterWorkCity = finder.castView(view, R.id.text_register_work_city, "field 'TextRegisterWorkCity'");
    view = finder.findRequiredView(source, R.id.edit_register_company_name, "field 'editRegisterCompanyName'");
    target.editRegisterCompanyName = finder.castView(view, R.id.edit_register_company_name, "field 'editRegisterCompanyName'");
    view = finder.findRequiredView(source, R.id.text_register_select_professional, "field 'textSelectProfessional'");
    target.textSelectProfessional = finder.castView(view, R.id.text_register_select_professional, "field 'textSelectProfessional'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
  }

  /**
   * Mirrors bind field for field, so a view field added to the activity needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.editRegisterName = null;
    target.TextRegisterWorkCity = null;
    target.editRegisterCompanyName = null;
    target.textSelectProfessional = null;
    target.btnNextStep = null;
  }
}
