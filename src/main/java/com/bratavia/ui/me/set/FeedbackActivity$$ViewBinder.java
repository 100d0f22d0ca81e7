/*
 * Binds the feedback screen's image picker, submit button and text field to the activity's fields,
 * then nulls them in unbind. Each view is found by id as required and cast to its field's type.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_add_iv, "field 'feedback_add_iv'");
    target.feedback_add_iv = finder.castView(view, R.id.feedback_add_iv, "field 'feedback_add_iv'");
    view = finder.findRequiredView(source, R.id.feedback_ok_sbt, "field 'feedback_ok_sbt'");
    target.feedback_ok_sbt = finder.castView(view, R.id.feedback_ok_sbt, "field 'feedback_ok_sbt'");
    view = finder.findRequiredView(source, R.id.feedback_content_ed, "field 'feedback_content_ed'");
    target.feedback_content_ed = finder.castView(view, R.id.feedback_content_ed, "field 'feedback_content_ed'");
  }

  @Override public void unbind(T target) {
    target.feedback_add_iv = null;
    target.feedback_ok_sbt = null;
    target.feedback_content_ed = null;
  }
}
