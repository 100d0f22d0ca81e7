/*
 * Connects the annotated fields of SpheresActivity to views from its layout, and releases them
 * again. bind looks up each id in the source, requires that it be present, casts it to the field's
 * type and stores it on the target. unbind sets those same nineteen fields back to null. Both
 * methods work through ButterKnife.Finder, so this class depends on the activity keeping these
 * fields non-private and typed as declared.
 */
package com.bratavia.ui.find.spheres;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.MyListView;

public class SpheresActivity$$ViewBinder<T extends com.bratavia.ui.find.spheres.SpheresActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes ButterKnife throw if an id is missing from the layout, so a layout
   * without one of these views fails at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: one finds the view by id, and castView converts it to the
    // field's declared type. The quoted description names the field in ButterKnife's error
    // message.
    view = finder.findRequiredView(source, R.id.list_landmark_spheres, "field 'list_landmark_spheres'");
    target.list_landmark_spheres = finder.castView(view, R.id.list_landmark_spheres, "field 'list_landmark_spheres'");
    view = finder.findRequiredView(source, R.id.list_counterpart_spheres, "field 'list_counterpart_spheres'");
    target.list_counterpart_spheres = finder.castView(view, R.id.list_counterpart_spheres, "field 'list_counterpart_spheres'");
    view = finder.findRequiredView(source, R.id.list_classmate_spheres, "field 'list_classmate_spheres'");
    target.list_classmate_spheres = finder.castView(view, R.id.list_classmate_spheres, "field 'list_classmate_spheres'");
    view = finder.findRequiredView(source, R.id.list_fellow_spheres, "field 'list_fellow_spheres'");
    target.list_fellow_spheres = finder.castView(view, R.id.list_fellow_spheres, "field 'list_fellow_spheres'");
    view = finder.findRequiredView(source, R.id.list_interest_spheres, "field 'list_interest_spheres'");
    target.list_interest_spheres = finder.castView(view, R.id.list_interest_spheres, "field 'list_interest_spheres'");
    view = finder.findRequiredView(source, R.id.list_activity_spheres, "field 'list_activity_spheres'");
    target.list_activity_spheres = finder.castView(view, R.id.list_activity_spheres, "field 'list_activity_spheres'");
    view = finder.findRequiredView(source, R.id.text_landmark_spheres, "field 'text_landmark_spheres'");
    target.text_landmark_spheres = finder.castView(view, R.id.text_landmark_spheres, "field 'text_landmark_spheres'");
    view = finder.findRequiredView(source, R.id.text_counterpart_spheres, "field 'text_counterpart_spheres'");
    target.text_counterpart_spheres = finder.castView(view, R.id.text_counterpart_spheres, "field 'text_counterpart_spheres'");
    view = finder.findRequiredView(source, R.id.text_classmate_spheres, "field 'text_classmate_spheres'");
    target.text_classmate_spheres = finder.castView(view, R.id.text_classmate_spheres, "field 'text_classmate_spheres'");
    view = finder.findRequiredView(source, R.id.text_fellow_spheres, "field 'text_fellow_spheres'");
    target.text_fellow_spheres = finder.castView(view, R.id.text_fellow_spheres, "field 'text_fellow_spheres'");
    view = finder.findRequiredView(source, R.id.text_interest_spheres, "field 'text_interest_spheres'");
    target.text_interest_spheres = finder.castView(view, R.id.text_interest_spheres, "field 'text_interest_spheres'");
    view = finder.findRequiredView(source, R.id.text_activity_spheres, "field 'text_activity_spheres'");
    target.text_activity_spheres = finder.castView(view, R.id.text_activity_spheres, "field 'text_activity_spheres'");
    // No castView call here, because create_group_ll is declared as View and the found view can be
    // stored directly.
    view = finder.findRequiredView(source, R.id.create_group_ll, "field 'create_group_ll'");
    target.create_group_ll = view;
    view = finder.findRequiredView(source, R.id.liear_landmark_spheres, "field 'liear_landmark_spheres'");
    target.liear_landmark_spheres = finder.castView(view, R.id.liear_landmark_spheres, "field 'liear_landmark_spheres'");
    view = finder.findRequiredView(source, R.id.liear_counterpart_spheres, "field 'liear_counterpart_spheres'");
    target.liear_counterpart_spheres = finder.castView(view, R.id.liear_counterpart_spheres, "field 'liear_counterpart_spheres'");
    view = finder.findRequiredView(source, R.id.liear_classmate_spheres, "field 'liear_classmate_spheres'");
    target.liear_classmate_spheres = finder.castView(view, R.id.liear_classmate_spheres, "field 'liear_classmate_spheres'");
    view = finder.findRequiredView(source, R.id.liear_fellow_spheres, "field 'liear_fellow_spheres'");
    target.liear_fellow_spheres = finder.castView(view, R.id.liear_fellow_spheres, "field 'liear_fellow_spheres'");
    view = finder.findRequiredView(source, R.id.liear_interest_spheres, "field 'liear_interest_spheres'");
    target.liear_interest_spheres = finder.castView(view, R.id.liear_interest_spheres, "field 'liear_interest_spheres'");
    view = finder.findRequiredView(source, R.id.liear_activity_spheres, "field 'liear_activity_spheres'");
    target.liear_activity_spheres = finder.castView(view, R.id.liear_activity_spheres, "field 'liear_activity_spheres'");
  }

  /**
   * Clears every field that bind set. Touching any of them after this, for example in a late
   * onDone, would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.list_landmark_spheres = null;
    target.list_counterpart_spheres = null;
    target.list_classmate_spheres = null;
    target.list_fellow_spheres = null;
    target.list_interest_spheres = null;
    target.list_activity_spheres = null;
    target.text_landmark_spheres = null;
    target.text_counterpart_spheres = null;
    target.text_classmate_spheres = null;
    target.text_fellow_spheres = null;
    target.text_interest_spheres = null;
    target.text_activity_spheres = null;
    target.create_group_ll = null;
    target.liear_landmark_spheres = null;
    target.liear_counterpart_spheres = null;
    target.liear_classmate_spheres = null;
    target.liear_fellow_spheres = null;
    target.liear_interest_spheres = null;
    target.liear_activity_spheres = null;
  }
}
