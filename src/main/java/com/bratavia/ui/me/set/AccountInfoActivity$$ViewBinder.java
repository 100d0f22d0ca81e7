/*
 * Fills AccountInfoActivity's two row layouts and its phone label by looking each one up by id in
 * the given source, and sets all three to null on unbind. Every lookup is required, so a missing
 * id ends binding with an error that names the field.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class AccountInfoActivity$$ViewBinder<T extends com.bratavia.ui.me.set.AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to its field type, with the same message used for
    // both steps.
    view = finder.findRequiredView(source, R.id.account_tel_rl, "field 'account_tel_rl'");
    target.account_tel_rl = finder.castView(view, R.id.account_tel_rl, "field 'account_tel_rl'");
    view = finder.findRequiredView(source, R.id.account_pwd_rl, "field 'account_pwd_rl'");
    target.account_pwd_rl = finder.castView(view, R.id.account_pwd_rl, "field 'account_pwd_rl'");
    view = finder.findRequiredView(source, R.id.info_tel_tv, "field 'info_tel_tv'");
    target.info_tel_tv = finder.castView(view, R.id.info_tel_tv, "field 'info_tel_tv'");
  }

  /**
   * After this, the activity must not touch these fields again, since any use would hit null.
   */
  @Override public void unbind(T target) {
    target.account_tel_rl = null;
    target.account_pwd_rl = null;
    target.info_tel_tv = null;
  }
}
