/*
 * Connects the @Bind fields of PaySuccessActivity to their views when ButterKnife.bind(this) runs
 * in onCreate, and clears them again on unbind. bind looks up each id in the given source, casts
 * the view to the field's type and assigns it. The quoted field name is used in the error raised
 * when a required view is missing or has the wrong type.
 */
package com.bratavia.ui.find.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.text_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_ticketno, "field 'mTicketNo'");
    target.mTicketNo = finder.castView(view, R.id.text_ticketno, "field 'mTicketNo'");
    view = finder.findRequiredView(source, R.id.text_pay_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.text_pay_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.text_pay_channel, "field 'mPayType'");
    target.mPayType = finder.castView(view, R.id.text_pay_channel, "field 'mPayType'");
    view = finder.findRequiredView(source, R.id.linear_activity, "field 'linear_activity'");
    target.linear_activity = finder.castView(view, R.id.linear_activity, "field 'linear_activity'");
  }

  /**
   * Nulls every bound field, so the activity must not touch these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPayPrice = null;
    target.mTitle = null;
    target.mTicketNo = null;
    target.mPayTime = null;
    target.mPayType = null;
    target.linear_activity = null;
  }
}
