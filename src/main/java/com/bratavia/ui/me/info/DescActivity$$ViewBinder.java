/*
 * Connects DescActivity's @Bind fields (the text field, the share button and the counter) to their
 * views when ButterKnife.bind(this) runs, and clears them in unbind.
 */
package com.bratavia.ui.me.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class DescActivity$$ViewBinder<T extends DescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc_content_et, "field 'desc_content_et'");
    target.desc_content_et = finder.castView(view, R.id.desc_content_et, "field 'desc_content_et'");
    view = finder.findRequiredView(source, R.id.desc_ok_sbt, "field 'desc_ok_sbt'");
    target.desc_ok_sbt = finder.castView(view, R.id.desc_ok_sbt, "field 'desc_ok_sbt'");
    // The text_num view is bound to the differently named field mNums; a missing id fails with
    // that field name.
    view = finder.findRequiredView(source, R.id.text_num, "field 'mNums'");
    target.mNums = finder.castView(view, R.id.text_num, "field 'mNums'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so watcher callbacks that touch them must not run after
    // this point.
    target.desc_content_et = null;
    target.desc_ok_sbt = null;
    target.mNums = null;
  }
}
