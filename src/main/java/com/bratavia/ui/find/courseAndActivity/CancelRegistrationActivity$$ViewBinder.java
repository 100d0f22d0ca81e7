/*
 * Links each view field of CancelRegistrationActivity to its layout view by resource id, and
 * clears those links again. bind looks up each id in source through finder, casts the view to the
 * field's type and assigns it on target; unbind sets the same thirteen fields back to null.
 * ButterKnife.bind(this) in onCreate runs bind, which must finish before initView or setOnclick
 * touch any field.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class CancelRegistrationActivity$$ViewBinder<T extends com.bratavia.ui.find.courseAndActivity.CancelRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field
    // description when an id is absent from source, so a layout missing any of these views stops
    // binding.
    View view;
    view = finder.findRequiredView(source, R.id.image_cancel_one, "field 'mCancelOne'");
    target.mCancelOne = finder.castView(view, R.id.image_cancel_one, "field 'mCancelOne'");
    view = finder.findRequiredView(source, R.id.image_cancel_two, "field 'mCancelTwo'");
    target.mCancelTwo = finder.castView(view, R.id.image_cancel_two, "field 'mCancelTwo'");
    view = finder.findRequiredView(source, R.id.image_cancel_three, "field 'mCancelThree'");
    target.mCancelThree = finder.castView(view, R.id.image_cancel_three, "field 'mCancelThree'");
    view = finder.findRequiredView(source, R.id.image_cancel_four, "field 'mCancelFour'");
    target.mCancelFour = finder.castView(view, R.id.image_cancel_four, "field 'mCancelFour'");
    view = finder.findRequiredView(source, R.id.image_cancel_five, "field 'mCancelFive'");
    target.mCancelFive = finder.castView(view, R.id.image_cancel_five, "field 'mCancelFive'");
    view = finder.findRequiredView(source, R.id.text_cancel_pay, "field 'mCancelPay'");
    target.mCancelPay = finder.castView(view, R.id.text_cancel_pay, "field 'mCancelPay'");
    view = finder.findRequiredView(source, R.id.linear_cancel_other, "field 'mCancelOther'");
    target.mCancelOther = finder.castView(view, R.id.linear_cancel_other, "field 'mCancelOther'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.text_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.text_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.text_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.text_money, "field 'mMoney'");
    // The field mCancelOtherReson is bound to the view with id edit_invoice_name, so changing that
    // id in the layout also means changing both lines here.
    view = finder.findRequiredView(source, R.id.edit_invoice_name, "field 'mCancelOtherReson'");
    target.mCancelOtherReson = finder.castView(view, R.id.edit_invoice_name, "field 'mCancelOtherReson'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
    target.text_num = finder.castView(view, R.id.text_num, "field 'text_num'");
  }

  /**
   * Clears every reference that bind sets, so after unbind any click handler or network callback
   * that reads these fields finds null.
   */
  @Override public void unbind(T target) {
    target.mCancelOne = null;
    target.mCancelTwo = null;
    target.mCancelThree = null;
    target.mCancelFour = null;
    target.mCancelFive = null;
    target.mCancelPay = null;
    target.mCancelOther = null;
    target.mTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mMoney = null;
    target.mCancelOtherReson = null;
    target.text_num = null;
  }
}
