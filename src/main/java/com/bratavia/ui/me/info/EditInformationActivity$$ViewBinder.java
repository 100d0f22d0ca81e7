/*
 * Wires the views of EditInformationActivity's layout into that activity's fields and releases
 * them again. bind looks up each of twenty-two ids in the source and casts each view to the
 * declared type of its field. unbind sets every one of those fields back to null. bind must run
 * after the layout is in place and before any code reads these fields. unbind clears exactly the
 * set that bind fills, so adding a field means touching both methods.
 */
package com.bratavia.ui.me.info;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

/**
 * The type parameter lets this binder fill any subclass of EditInformationActivity, since it only
 * touches fields declared there.
 */
public class EditInformationActivity$$ViewBinder<T extends EditInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first requires the view to exist, then casts it to the field's type. The
   * quoted text names the field in the error raised when the id is missing or the view has the
   * wrong type. A layout change that drops or retypes a view therefore fails here, at bind time,
   * rather than later as a null or cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_head_ll, "field 'change_head_ll'");
    target.change_head_ll = finder.castView(view, R.id.change_head_ll, "field 'change_head_ll'");
    view = finder.findRequiredView(source, R.id.change_name_rl, "field 'change_name_rl'");
    target.change_name_rl = finder.castView(view, R.id.change_name_rl, "field 'change_name_rl'");
    view = finder.findRequiredView(source, R.id.change_sex_rl, "field 'change_sex_rl'");
    target.change_sex_rl = finder.castView(view, R.id.change_sex_rl, "field 'change_sex_rl'");
    view = finder.findRequiredView(source, R.id.change_job_rl, "field 'change_job_rl'");
    target.change_job_rl = finder.castView(view, R.id.change_job_rl, "field 'change_job_rl'");
    view = finder.findRequiredView(source, R.id.change_city_rl, "field 'change_city_rl'");
    target.change_city_rl = finder.castView(view, R.id.change_city_rl, "field 'change_city_rl'");
    view = finder.findRequiredView(source, R.id.change_desc_rl, "field 'change_desc_rl'");
    target.change_desc_rl = finder.castView(view, R.id.change_desc_rl, "field 'change_desc_rl'");
    view = finder.findRequiredView(source, R.id.change_expo_rl, "field 'change_expo_rl'");
    target.change_expo_rl = finder.castView(view, R.id.change_expo_rl, "field 'change_expo_rl'");
    view = finder.findRequiredView(source, R.id.change_edu_rl, "field 'change_edu_rl'");
    target.change_edu_rl = finder.castView(view, R.id.change_edu_rl, "field 'change_edu_rl'");
    view = finder.findRequiredView(source, R.id.edit_name_tv, "field 'edit_name_tv'");
    target.edit_name_tv = finder.castView(view, R.id.edit_name_tv, "field 'edit_name_tv'");
    view = finder.findRequiredView(source, R.id.me_info_cr, "field 'me_info_cr'");
    target.me_info_cr = finder.castView(view, R.id.me_info_cr, "field 'me_info_cr'");
    view = finder.findRequiredView(source, R.id.edit_sex_tv, "field 'edit_sex_tv'");
    target.edit_sex_tv = finder.castView(view, R.id.edit_sex_tv, "field 'edit_sex_tv'");
    view = finder.findRequiredView(source, R.id.edit_job_tv, "field 'edit_job_tv'");
    target.edit_job_tv = finder.castView(view, R.id.edit_job_tv, "field 'edit_job_tv'");
    view = finder.findRequiredView(source, R.id.edit_city_tv, "field 'edit_city_tv'");
    target.edit_city_tv = finder.castView(view, R.id.edit_city_tv, "field 'edit_city_tv'");
    view = finder.findRequiredView(source, R.id.edit_desc_tv, "field 'edit_desc_tv'");
    target.edit_desc_tv = finder.castView(view, R.id.edit_desc_tv, "field 'edit_desc_tv'");
    view = finder.findRequiredView(source, R.id.edit_job_exp_tv, "field 'edit_job_exp_tv'");
    target.edit_job_exp_tv = finder.castView(view, R.id.edit_job_exp_tv, "field 'edit_job_exp_tv'");
    view = finder.findRequiredView(source, R.id.edit_edu_exp_tv, "field 'edit_edu_exp_tv'");
    target.edit_edu_exp_tv = finder.castView(view, R.id.edit_edu_exp_tv, "field 'edit_edu_exp_tv'");
    view = finder.findRequiredView(source, R.id.edit_auth_iv, "field 'edit_auth_iv'");
    target.edit_auth_iv = finder.castView(view, R.id.edit_auth_iv, "field 'edit_auth_iv'");
    // From here on, some field names differ from their ids, as with mRefresh on
    // refresh_public_view; the description string follows the field, not the id.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.change_company_rl, "field 'mCompanyRelative'");
    target.mCompanyRelative = finder.castView(view, R.id.change_company_rl, "field 'mCompanyRelative'");
    view = finder.findRequiredView(source, R.id.edit_company_tv, "field 'mCompanyText'");
    target.mCompanyText = finder.castView(view, R.id.edit_company_tv, "field 'mCompanyText'");
    // The two guxiang views come last but are required like the rest, so a layout lacking either
    // makes the whole bind fail.
    view = finder.findRequiredView(source, R.id.edit_guxiang_tv, "field 'edit_guxiang_tv'");
    target.edit_guxiang_tv = finder.castView(view, R.id.edit_guxiang_tv, "field 'edit_guxiang_tv'");
    view = finder.findRequiredView(source, R.id.change_guxiang_rl, "field 'change_guxiang_rl'");
    target.change_guxiang_rl = finder.castView(view, R.id.change_guxiang_rl, "field 'change_guxiang_rl'");
  }

  /**
   * Nulls every bound field so the activity stops holding references to its views; the fields must
   * not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.change_head_ll = null;
    target.change_name_rl = null;
    target.change_sex_rl = null;
    target.change_job_rl = null;
    target.change_city_rl = null;
    target.change_desc_rl = null;
    target.change_expo_rl = null;
    target.change_edu_rl = null;
    target.edit_name_tv = null;
    target.me_info_cr = null;
    target.edit_sex_tv = null;
    target.edit_job_tv = null;
    target.edit_city_tv = null;
    target.edit_desc_tv = null;
    target.edit_job_exp_tv = null;
    target.edit_edu_exp_tv = null;
    target.edit_auth_iv = null;
    target.mRefresh = null;
    target.mCompanyRelative = null;
    target.mCompanyText = null;
    target.edit_guxiang_tv = null;
    target.change_guxiang_rl = null;
  }
}
