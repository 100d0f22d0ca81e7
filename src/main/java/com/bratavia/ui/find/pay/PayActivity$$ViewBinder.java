/*
 * Ties each view field of PayActivity to a view in its layout by resource id, through
 * ButterKnife's Finder. bind looks up each of the 22 views in source and casts it to the type of
 * the field that receives it. unbind sets those same 22 fields back to null, so the activity stops
 * holding the views. bind has to run before any of these fields are read, and unbind reverses it.
 */
package com.bratavia.ui.find.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

/**
 * The bound type T can be PayActivity or any subclass, so one binder covers the whole hierarchy;
 * the fields it writes must not be private.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever Finder searches, such as the activity itself. Each pair of calls fetches a
   * view that must exist and then casts it. The quoted text names the field, so a missing id or a
   * wrong view type produces an error naming the field that could not be filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two image views for the Alipay and WeChat rows come first. Their layout ids and field
    // names differ slightly, and only the quoted text ties an error to the field.
    view = finder.findRequiredView(source, R.id.image_pay_ali, "field 'mImageAli'");
    target.mImageAli = finder.castView(view, R.id.image_pay_ali, "field 'mImageAli'");
    view = finder.findRequiredView(source, R.id.image_pay_wcat, "field 'mImageWcat'");
    target.mImageWcat = finder.castView(view, R.id.image_pay_wcat, "field 'mImageWcat'");
    // These two row containers are matched by field name exactly, in both the id and the
    // description text.
    view = finder.findRequiredView(source, R.id.relative_alipay, "field 'relative_alipay'");
    target.relative_alipay = finder.castView(view, R.id.relative_alipay, "field 'relative_alipay'");
    view = finder.findRequiredView(source, R.id.relative_wcat, "field 'relative_wcat'");
    target.relative_wcat = finder.castView(view, R.id.relative_wcat, "field 'relative_wcat'");
    // Some fields take a different name from their id: text_pay goes to mPay and text_real_name to
    // mUserName. A rename has to change both the field and its description string.
    view = finder.findRequiredView(source, R.id.text_pay, "field 'mPay'");
    target.mPay = finder.castView(view, R.id.text_pay, "field 'mPay'");
    view = finder.findRequiredView(source, R.id.relative_pay_invoice, "field 'mPayInvoice'");
    target.mPayInvoice = finder.castView(view, R.id.relative_pay_invoice, "field 'mPayInvoice'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_begin_time, "field 'mBeginTime'");
    target.mBeginTime = finder.castView(view, R.id.text_begin_time, "field 'mBeginTime'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.text_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.text_real_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.text_real_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.text_user_tel, "field 'mUserTel'");
    target.mUserTel = finder.castView(view, R.id.text_user_tel, "field 'mUserTel'");
    view = finder.findRequiredView(source, R.id.text_user_company, "field 'mUserCompany'");
    target.mUserCompany = finder.castView(view, R.id.text_user_company, "field 'mUserCompany'");
    view = finder.findRequiredView(source, R.id.text_user_title, "field 'mUserTitle'");
    target.mUserTitle = finder.castView(view, R.id.text_user_title, "field 'mUserTitle'");
    view = finder.findRequiredView(source, R.id.text_pay_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.text_pay_price, "field 'mPayPrice'");
    // The id set_obj_tv is bound to mInvoiceShow. The pairing comes from this line alone, not from
    // any naming pattern, so keep it if the layout id changes.
    view = finder.findRequiredView(source, R.id.set_obj_tv, "field 'mInvoiceShow'");
    target.mInvoiceShow = finder.castView(view, R.id.set_obj_tv, "field 'mInvoiceShow'");
    // The remaining bindings are layout containers and text blocks whose field names match their
    // ids as written.
    view = finder.findRequiredView(source, R.id.liear_actvity_title, "field 'liear_actvity_title'");
    target.liear_actvity_title = finder.castView(view, R.id.liear_actvity_title, "field 'liear_actvity_title'");
    view = finder.findRequiredView(source, R.id.linear_member_title, "field 'linear_member_title'");
    target.linear_member_title = finder.castView(view, R.id.linear_member_title, "field 'linear_member_title'");
    view = finder.findRequiredView(source, R.id.linear_user_info, "field 'linear_user_info'");
    target.linear_user_info = finder.castView(view, R.id.linear_user_info, "field 'linear_user_info'");
    view = finder.findRequiredView(source, R.id.linear_pay_type, "field 'linear_pay_type'");
    target.linear_pay_type = finder.castView(view, R.id.linear_pay_type, "field 'linear_pay_type'");
    view = finder.findRequiredView(source, R.id.text_member_content, "field 'text_member_content'");
    target.text_member_content = finder.castView(view, R.id.text_member_content, "field 'text_member_content'");
    view = finder.findRequiredView(source, R.id.text_member_title, "field 'text_member_title'");
    target.text_member_title = finder.castView(view, R.id.text_member_title, "field 'text_member_title'");
    view = finder.findRequiredView(source, R.id.relative_tiaokuan, "field 'relative_tiaokuan'");
    target.relative_tiaokuan = finder.castView(view, R.id.relative_tiaokuan, "field 'relative_tiaokuan'");
  }

  /**
   * Every field set in bind is nulled here, in the same order. A field added to bind needs a
   * matching line here, or the activity keeps a reference to its old view.
   */
  @Override public void unbind(T target) {
    target.mImageAli = null;
    target.mImageWcat = null;
    target.relative_alipay = null;
    target.relative_wcat = null;
    target.mPay = null;
    target.mPayInvoice = null;
    target.mTitle = null;
    target.mBeginTime = null;
    target.mAddress = null;
    target.mUserName = null;
    target.mUserTel = null;
    target.mUserCompany = null;
    target.mUserTitle = null;
    target.mPayPrice = null;
    target.mInvoiceShow = null;
    target.liear_actvity_title = null;
    target.linear_member_title = null;
    target.linear_user_info = null;
    target.linear_pay_type = null;
    target.text_member_content = null;
    target.text_member_title = null;
    target.relative_tiaokuan = null;
  }
}
