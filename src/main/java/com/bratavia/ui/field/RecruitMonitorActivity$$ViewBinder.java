/*
 * Binds RecruitMonitorActivity's input box, description label and send button by id in bind and
 * nulls them in unbind. No click listener is attached here, because the activity sets its own on
 * btnSend.
 */
package com.bratavia.ui.field;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class RecruitMonitorActivity$$ViewBinder<T extends RecruitMonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_replay, "field 'et_replay'");
    target.et_replay = finder.castView(view, R.id.et_replay, "field 'et_replay'");
    view = finder.findRequiredView(source, R.id.text_desc, "field 'text_desc'");
    target.text_desc = finder.castView(view, R.id.text_desc, "field 'text_desc'");
    view = finder.findRequiredView(source, R.id.btn_dynamic_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_dynamic_send, "field 'btnSend'");
  }

  /**
   * Clears exactly the three fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.et_replay = null;
    target.text_desc = null;
    target.btnSend = null;
  }
}
