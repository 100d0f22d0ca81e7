/*
 * Binds the five input and counter views of SendOrModifyResouceActivity to its fields by resource
 * id, and clears them again. bind looks each view up in the given source and casts it to the
 * field's type. unbind sets the same five fields back to null so the activity stops holding the
 * views.
 */
package com.bratavia.ui.field;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class SendOrModifyResouceActivity$$ViewBinder<T extends SendOrModifyResouceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's declared type. The
   * quoted field name is the description ButterKnife puts in its error when an id is missing or
   * the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.res_need, "field 'res_need'");
    target.res_need = finder.castView(view, R.id.res_need, "field 'res_need'");
    view = finder.findRequiredView(source, R.id.res_provider, "field 'res_provider'");
    target.res_provider = finder.castView(view, R.id.res_provider, "field 'res_provider'");
    view = finder.findRequiredView(source, R.id.re_title, "field 're_title'");
    target.re_title = finder.castView(view, R.id.re_title, "field 're_title'");
    view = finder.findRequiredView(source, R.id.text_num_title, "field 'text_num_title'");
    target.text_num_title = finder.castView(view, R.id.text_num_title, "field 'text_num_title'");
    view = finder.findRequiredView(source, R.id.text_num_desc, "field 'text_num_desc'");
    target.text_num_desc = finder.castView(view, R.id.text_num_desc, "field 'text_num_desc'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so after this call the target keeps no view
   * references.
   */
  @Override public void unbind(T target) {
    target.res_need = null;
    target.res_provider = null;
    target.re_title = null;
    target.text_num_title = null;
    target.text_num_desc = null;
  }
}
