/*
 * Binds the ten views of the e-ticket screen into a CheckElecTicketActivity's fields: a
 * ShareButton used for cancelling, the QR code image and eight text views. bind finds each
 * required view by id in source and casts it to the field's type. unbind nulls all ten fields,
 * after which the activity's click and network handlers must not use them.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class CheckElecTicketActivity$$ViewBinder<T extends CheckElecTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field from the quoted description,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.shb_cancel_ok, "field 'mCancelOk'");
    target.mCancelOk = finder.castView(view, R.id.shb_cancel_ok, "field 'mCancelOk'");
    view = finder.findRequiredView(source, R.id.image_qrcode, "field 'mQrCode'");
    target.mQrCode = finder.castView(view, R.id.image_qrcode, "field 'mQrCode'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    // text_begin_time is bound to the field named mTime; the pairing is by id, not by name.
    view = finder.findRequiredView(source, R.id.text_begin_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.text_begin_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.text_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.text_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.text_user_tel, "field 'mUserTel'");
    target.mUserTel = finder.castView(view, R.id.text_user_tel, "field 'mUserTel'");
    view = finder.findRequiredView(source, R.id.text_user_company, "field 'mUserCompany'");
    target.mUserCompany = finder.castView(view, R.id.text_user_company, "field 'mUserCompany'");
    view = finder.findRequiredView(source, R.id.text_user_job, "field 'mUserJob'");
    target.mUserJob = finder.castView(view, R.id.text_user_job, "field 'mUserJob'");
    view = finder.findRequiredView(source, R.id.text_ticketno, "field 'mTeickNo'");
    target.mTeickNo = finder.castView(view, R.id.text_ticketno, "field 'mTeickNo'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here in the same order.
    target.mCancelOk = null;
    target.mQrCode = null;
    target.mTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mUserName = null;
    target.mUserTel = null;
    target.mUserCompany = null;
    target.mUserJob = null;
    target.mTeickNo = null;
  }
}
