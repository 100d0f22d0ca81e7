/*
 * Binds the seven views of the refund-detail screen into the fields of a
 * CancelRegistrationDetailActivity and clears them again. bind looks up each view by id in source
 * and casts it to the field's declared type; the quoted field name only labels errors. unbind sets
 * the same seven fields back to null, so the activity must not touch them afterwards.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.MyListView;

public class CancelRegistrationDetailActivity$$ViewBinder<T extends CancelRegistrationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so every id listed
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.mylist_cancel_detail, "field 'mCancelPayStatus'");
    target.mCancelPayStatus = finder.castView(view, R.id.mylist_cancel_detail, "field 'mCancelPayStatus'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.text_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.text_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.text_back_money, "field 'mBackMoney'");
    target.mBackMoney = finder.castView(view, R.id.text_back_money, "field 'mBackMoney'");
    view = finder.findRequiredView(source, R.id.text_back_type, "field 'mBackType'");
    target.mBackType = finder.castView(view, R.id.text_back_type, "field 'mBackType'");
    view = finder.findRequiredView(source, R.id.text_accout_time, "field 'mBackTime'");
    target.mBackTime = finder.castView(view, R.id.text_accout_time, "field 'mBackTime'");
  }

  @Override
  public void unbind(T target) {
    target.mCancelPayStatus = null;
    target.mTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mBackMoney = null;
    target.mBackType = null;
    target.mBackTime = null;
  }
}
