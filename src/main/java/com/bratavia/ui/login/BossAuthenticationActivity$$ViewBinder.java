/*
 * Connects the fields of BossAuthenticationActivity to views in its layout through ButterKnife.
 * bind looks up each view id in source with the Finder and casts the view into the matching field
 * of target. unbind sets the same eleven fields back to null.
 */
package com.bratavia.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

/**
 * The type parameter is bounded by the activity, so this binder can fill the same fields on any
 * subclass of BossAuthenticationActivity.
 */
public class BossAuthenticationActivity$$ViewBinder<T extends BossAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is not in source, so every id
   * below must exist in the inflated layout. castView converts the view to the declared type of
   * the target field and reports the same description if the types differ. Each lookup reuses the
   * local view, so each find/cast pair must stay together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and appears only in the error reported for a missing or
    // mistyped view.
    view = finder.findRequiredView(source, R.id.edit_register_real_name, "field 'editRegisterRealName'");
    target.editRegisterRealName = finder.castView(view, R.id.edit_register_real_name, "field 'editRegisterRealName'");
    view = finder.findRequiredView(source, R.id.edit_register_company_name, "field 'editRegisterCompanyName'");
    target.editRegisterCompanyName = finder.castView(view, R.id.edit_register_company_name, "field 'editRegisterCompanyName'");
    view = finder.findRequiredView(source, R.id.edit_register_job, "field 'editRegisterJob'");
    target.editRegisterJob = finder.castView(view, R.id.edit_register_job, "field 'editRegisterJob'");
    view = finder.findRequiredView(source, R.id.proof_identity, "field 'proofIdentity'");
    target.proofIdentity = finder.castView(view, R.id.proof_identity, "field 'proofIdentity'");
    view = finder.findRequiredView(source, R.id.text_register_show_temp, "field 'textRegisterShowTemp'");
    target.textRegisterShowTemp = finder.castView(view, R.id.text_register_show_temp, "field 'textRegisterShowTemp'");
    view = finder.findRequiredView(source, R.id.linear_register_user_show, "field 'linearRegisterUserShow'");
    target.linearRegisterUserShow = finder.castView(view, R.id.linear_register_user_show, "field 'linearRegisterUserShow'");
    view = finder.findRequiredView(source, R.id.btn_register_upload_msg, "field 'btnRegisterUploadMsg'");
    target.btnRegisterUploadMsg = finder.castView(view, R.id.btn_register_upload_msg, "field 'btnRegisterUploadMsg'");
    view = finder.findRequiredView(source, R.id.image_register_head, "field 'mImageRegisterHead'");
    target.mImageRegisterHead = finder.castView(view, R.id.image_register_head, "field 'mImageRegisterHead'");
    view = finder.findRequiredView(source, R.id.text_register_head, "field 'mTextRegisterHead'");
    target.mTextRegisterHead = finder.castView(view, R.id.text_register_head, "field 'mTextRegisterHead'");
    view = finder.findRequiredView(source, R.id.authered_people_public, "field 'authered_people_public'");
    target.authered_people_public = finder.castView(view, R.id.authered_people_public, "field 'authered_people_public'");
    // The id frame_top fills the field mTop, so field names do not have to follow id names.
    view = finder.findRequiredView(source, R.id.frame_top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.frame_top, "field 'mTop'");
  }

  /**
   * Clears every field that bind assigned, so the activity stops referring to its views. A field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.editRegisterRealName = null;
    target.editRegisterCompanyName = null;
    target.editRegisterJob = null;
    target.proofIdentity = null;
    target.textRegisterShowTemp = null;
    target.linearRegisterUserShow = null;
    target.btnRegisterUploadMsg = null;
    target.mImageRegisterHead = null;
    target.mTextRegisterHead = null;
    target.authered_people_public = null;
    target.mTop = null;
  }
}
