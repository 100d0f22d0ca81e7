/*
 * Fills the four view fields of AboutAppActivity by looking each one up by id in the given source,
 * and clears them again on unbind. Each lookup is required, so a layout that lacks one of these
 * ids stops binding with an error that names the field in its message string.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class AboutAppActivity$$ViewBinder<T extends com.bratavia.ui.me.set.AboutAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup, then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.feedback_ll, "field 'feedback_ll'");
    target.feedback_ll = finder.castView(view, R.id.feedback_ll, "field 'feedback_ll'");
    view = finder.findRequiredView(source, R.id.about_fin_ll, "field 'about_fin_ll'");
    target.about_fin_ll = finder.castView(view, R.id.about_fin_ll, "field 'about_fin_ll'");
    view = finder.findRequiredView(source, R.id.about_user_ll, "field 'about_user_ll'");
    target.about_user_ll = finder.castView(view, R.id.about_user_ll, "field 'about_user_ll'");
    view = finder.findRequiredView(source, R.id.version_text, "field 'version_text'");
    target.version_text = finder.castView(view, R.id.version_text, "field 'version_text'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are no longer
   * needed.
   */
  @Override public void unbind(T target) {
    target.feedback_ll = null;
    target.about_fin_ll = null;
    target.about_user_ll = null;
    target.version_text = null;
  }
}
