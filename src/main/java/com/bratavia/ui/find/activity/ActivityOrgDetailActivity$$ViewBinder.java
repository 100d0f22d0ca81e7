/*
 * Connects ActivityOrgDetailActivity's @Bind fields to views. bind finds each required id in
 * source, casts it to the field type and assigns it, and unbind sets every one of those fields
 * back to null. The ids here must match the activity's annotations, and the field names in the
 * messages are the activity's own names, such as mHead for image_head.
 */
package com.bratavia.ui.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class ActivityOrgDetailActivity$$ViewBinder<T extends ActivityOrgDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description, and castView
   * converts the view to the declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    target.image_toolsbar_back = finder.castView(view, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    view = finder.findRequiredView(source, R.id.linear_detil_bg, "field 'mDetailBg'");
    target.mDetailBg = finder.castView(view, R.id.linear_detil_bg, "field 'mDetailBg'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.image_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.text_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.text_job, "field 'mJob'");
    target.mJob = finder.castView(view, R.id.text_job, "field 'mJob'");
    view = finder.findRequiredView(source, R.id.text_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.text_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.linear_guest, "field 'linear_guest'");
    target.linear_guest = finder.castView(view, R.id.linear_guest, "field 'linear_guest'");
  }

  /**
   * Clears exactly the fields that bind set, leaving the activity with null views afterwards.
   */
  @Override public void unbind(T target) {
    target.image_toolsbar_back = null;
    target.mDetailBg = null;
    target.mHead = null;
    target.mName = null;
    target.mJob = null;
    target.mDesc = null;
    target.linear_guest = null;
  }
}
