/*
 * Connects GuestDetailActivity's five annotated fields to their views: bind finds each id in the
 * source and casts it to the field's type, and unbind nulls the same fields. No listeners are set
 * here, because the activity wires its own back-button click after binding. A layout without one
 * of these ids makes bind fail with the quoted field description.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class GuestDetailActivity$$ViewBinder<T extends GuestDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    target.image_toolsbar_back = finder.castView(view, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.image_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.text_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.text_job, "field 'mJob'");
    target.mJob = finder.castView(view, R.id.text_job, "field 'mJob'");
    view = finder.findRequiredView(source, R.id.text_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.text_desc, "field 'mDesc'");
  }

  @Override
  public void unbind(T target) {
    target.image_toolsbar_back = null;
    target.mHead = null;
    target.mName = null;
    target.mJob = null;
    target.mDesc = null;
  }
}
