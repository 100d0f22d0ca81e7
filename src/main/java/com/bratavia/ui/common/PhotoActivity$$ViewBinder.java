/*
 * Binds PhotoActivity's imageShowPhoto field to the view with id image_show_photo, with the finder
 * reporting the field name if that view is missing.
 */
package com.bratavia.ui.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_show_photo, "field 'imageShowPhoto'");
    target.imageShowPhoto = finder.castView(view, R.id.image_show_photo, "field 'imageShowPhoto'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the activity's reference to the view.
    target.imageShowPhoto = null;
  }
}
