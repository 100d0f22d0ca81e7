/*
 * Wires the @Bind fields of ScanResultActivity to their views when the activity calls
 * ButterKnife.bind in onCreate, and clears them on unbind. bind finds each id in the source as a
 * required view, casts it to the field's type, including the ShareButton and CirImageView widgets,
 * and assigns it. The quoted field name appears in the error raised if a view is missing or of
 * another type. The order of lookups has no effect on the result, since each field is set on its
 * own.
 */
package com.bratavia.ui.find.scan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.CirImageView;
import com.dv.Widgets.ShareButton;

public class ScanResultActivity$$ViewBinder<T extends ScanResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must be present in the activity's content view; otherwise binding fails and onCreate
   * does not continue.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok_sign, "field 'btn_ok_sign'");
    target.btn_ok_sign = finder.castView(view, R.id.btn_ok_sign, "field 'btn_ok_sign'");
    view = finder.findRequiredView(source, R.id.ll_no_result, "field 'mScanNoResult'");
    target.mScanNoResult = finder.castView(view, R.id.ll_no_result, "field 'mScanNoResult'");
    view = finder.findRequiredView(source, R.id.linear_scan_result, "field 'mScanResult'");
    target.mScanResult = finder.castView(view, R.id.linear_scan_result, "field 'mScanResult'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.text_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.text_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'mUserHeader'");
    target.mUserHeader = finder.castView(view, R.id.image_header, "field 'mUserHeader'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.text_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.text_user_phone, "field 'mUserPhone'");
    target.mUserPhone = finder.castView(view, R.id.text_user_phone, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.text_user_company_job, "field 'mUserCompany'");
    target.mUserCompany = finder.castView(view, R.id.text_user_company_job, "field 'mUserCompany'");
  }

  /**
   * Nulls all ten fields. After this the activity's views are null, so setUI and onClick must not
   * run.
   */
  @Override public void unbind(T target) {
    target.btn_ok_sign = null;
    target.mScanNoResult = null;
    target.mScanResult = null;
    target.mTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mUserHeader = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mUserCompany = null;
  }
}
