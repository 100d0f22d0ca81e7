/*
 * Connects ActivityActivity's @Bind fields to real views. bind looks up each id in source through
 * the Finder, requires that it exists, casts it to the field's declared type and assigns it;
 * unbind sets the same fields back to null. It reaches the fields directly, which works because
 * they have package access in the same package. The set of ids handled here has to match the
 * activity's @Bind annotations one for one.
 */
package com.bratavia.ui.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class ActivityActivity$$ViewBinder<T extends ActivityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field takes two steps: findRequiredView fails with the quoted field description when the
   * id is absent from the layout, then castView converts the view to the field's type and uses the
   * same description in its error. The order of the lookups does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_spheres_activity, "field 'list_spheres_activity'");
    target.list_spheres_activity = finder.castView(view, R.id.list_spheres_activity, "field 'list_spheres_activity'");
    view = finder.findRequiredView(source, R.id.list_featured_activity, "field 'list_featured_activity'");
    target.list_featured_activity = finder.castView(view, R.id.list_featured_activity, "field 'list_featured_activity'");
    view = finder.findRequiredView(source, R.id.text_spheres_activity, "field 'text_spheres_activity'");
    target.text_spheres_activity = finder.castView(view, R.id.text_spheres_activity, "field 'text_spheres_activity'");
    view = finder.findRequiredView(source, R.id.text_featured_activity, "field 'text_featured_activity'");
    target.text_featured_activity = finder.castView(view, R.id.text_featured_activity, "field 'text_featured_activity'");
    view = finder.findRequiredView(source, R.id.linear_activity, "field 'linear_activity'");
    target.linear_activity = finder.castView(view, R.id.linear_activity, "field 'linear_activity'");
    view = finder.findRequiredView(source, R.id.image_activity_header, "field 'image_activity_header'");
    target.image_activity_header = finder.castView(view, R.id.image_activity_header, "field 'image_activity_header'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.linear_offline_activity, "field 'linear_offline_activity'");
    target.linear_offline_activity = finder.castView(view, R.id.linear_offline_activity, "field 'linear_offline_activity'");
    view = finder.findRequiredView(source, R.id.linear_spheres_activity, "field 'linear_spheres_activity'");
    target.linear_spheres_activity = finder.castView(view, R.id.linear_spheres_activity, "field 'linear_spheres_activity'");
  }

  /**
   * After unbind every view field on target is null, which the activity's null checks on
   * swipe_container allow for.
   */
  @Override public void unbind(T target) {
    target.list_spheres_activity = null;
    target.list_featured_activity = null;
    target.text_spheres_activity = null;
    target.text_featured_activity = null;
    target.linear_activity = null;
    target.image_activity_header = null;
    target.swipe_container = null;
    target.linear_offline_activity = null;
    target.linear_spheres_activity = null;
  }
}
