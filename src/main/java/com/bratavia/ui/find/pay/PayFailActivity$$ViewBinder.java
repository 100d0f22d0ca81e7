/*
 * Ties PayFailActivity's six view fields to their layout ids through ButterKnife's Finder. bind
 * looks up and casts each view, and unbind sets the same six fields back to null.
 */
package com.bratavia.ui.find.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view type stops binding, with an error naming the quoted field. The
   * retry button field mAgainPay has to be a ShareButton.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shb_again_pay, "field 'mAgainPay'");
    target.mAgainPay = finder.castView(view, R.id.shb_again_pay, "field 'mAgainPay'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.text_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_pay_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.text_pay_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.text_pay_channel, "field 'mPayType'");
    target.mPayType = finder.castView(view, R.id.text_pay_channel, "field 'mPayType'");
    view = finder.findRequiredView(source, R.id.liear_activity, "field 'liear_activity'");
    target.liear_activity = finder.castView(view, R.id.liear_activity, "field 'liear_activity'");
  }

  /**
   * Clears the same six fields that bind sets, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mAgainPay = null;
    target.mPayPrice = null;
    target.mTitle = null;
    target.mPayTime = null;
    target.mPayType = null;
    target.liear_activity = null;
  }
}
