/*
 * Binds the single reply EditText of SendResouceReplayActivity by its resource id in bind, and
 * sets the field back to null in unbind.
 */
package com.bratavia.ui.field;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bratavia.R;

public class SendResouceReplayActivity$$ViewBinder<T extends SendResouceReplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_replay, "field 'et_replay'");
    target.et_replay = finder.castView(view, R.id.et_replay, "field 'et_replay'");
  }

  @Override public void unbind(T target) {
    target.et_replay = null;
  }
}
