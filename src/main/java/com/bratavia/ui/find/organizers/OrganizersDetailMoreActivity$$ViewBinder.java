/*
 * Binds the back image and the description text view of OrganizersDetailMoreActivity by id,
 * casting each to its field type; unbind nulls both, so they must not be used afterwards.
 */
package com.bratavia.ui.find.organizers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class OrganizersDetailMoreActivity$$ViewBinder<T extends OrganizersDetailMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    target.image_toolsbar_back = finder.castView(view, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    view = finder.findRequiredView(source, R.id.me_auth_tv, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.me_auth_tv, "field 'mDetail'");
  }

  @Override public void unbind(T target) {
    target.image_toolsbar_back = null;
    target.mDetail = null;
  }
}
