/*
 * Finds the required text_tel and upda_tel_sbt views in the source, casts them and assigns them to
 * TelActivity's mTel and upda_tel_sbt fields; unbind sets both back to null.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class TelActivity$$ViewBinder<T extends com.bratavia.ui.me.set.TelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upda_tel_sbt, "field 'upda_tel_sbt'");
    target.upda_tel_sbt = finder.castView(view, R.id.upda_tel_sbt, "field 'upda_tel_sbt'");
    // The text_tel view is bound to the field named mTel, not to a field named after its id.
    view = finder.findRequiredView(source, R.id.text_tel, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.text_tel, "field 'mTel'");
  }

  @Override public void unbind(T target) {
    target.upda_tel_sbt = null;
    target.mTel = null;
  }
}
