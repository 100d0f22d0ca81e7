/*
 * Looks up tip_text and image_tag by id in the given source and assigns them to the fragment,
 * failing through findRequiredView if either is missing.
 */
package com.bratavia.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class NotGroupUserFragment$$ViewBinder<T extends NotGroupUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tip_text, "field 'tip_text'");
    target.tip_text = finder.castView(view, R.id.tip_text, "field 'tip_text'");
    view = finder.findRequiredView(source, R.id.image_tag, "field 'image_tag'");
    target.image_tag = finder.castView(view, R.id.image_tag, "field 'image_tag'");
  }

  /**
   * Nulls both fields so the fragment keeps no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.tip_text = null;
    target.image_tag = null;
  }
}
