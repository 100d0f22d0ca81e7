/*
 * Connects SearchActivity's layout to its fields and its one click handler. bind looks up each
 * view by id in source, stores it on the target, and wires every clickable view to viewOnClick;
 * unbind clears the stored field references. bind must run once the layout is in place, because
 * every lookup is required and fails when an id is absent. Fields declared as bare View take the
 * found view as is, and the rest are cast to the field's declared type.
 */
package com.bratavia.ui.find.serach;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.dv.Widgets.DvClearEditText;

/**
 * T is bounded by SearchActivity so the binder can write that class's fields and call its
 * viewOnClick directly; those fields therefore cannot be private.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one local view. The description string passed with every id is what the
   * finder reports if that view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // text_serach is needed twice, as a field and as a click source, so it is looked up once and
    // used for both of the steps below.
    view = finder.findRequiredView(source, R.id.text_serach, "field 'text_serach' and method 'viewOnClick'");
    target.text_serach = finder.castView(view, R.id.text_serach, "field 'text_serach'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener lets doClick through only for the first of several clicks
        // arriving together, so a double tap does not call viewOnClick twice.
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    // serch_cont_ed is cast to the field's declared type, DvClearEditText; a layout view of any
    // other type makes castView fail with the given description.
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    // result_layout, like the linear_* containers below, is declared as a plain View, so the found
    // view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.result_layout, "field 'result_layout'");
    target.result_layout = view;
    view = finder.findRequiredView(source, R.id.find_list_activity, "field 'find_list_activity'");
    target.find_list_activity = finder.castView(view, R.id.find_list_activity, "field 'find_list_activity'");
    view = finder.findRequiredView(source, R.id.find_list_activity_spheres, "field 'find_list_activity_spheres'");
    target.find_list_activity_spheres = finder.castView(view, R.id.find_list_activity_spheres, "field 'find_list_activity_spheres'");
    view = finder.findRequiredView(source, R.id.list_course, "field 'list_course'");
    target.list_course = finder.castView(view, R.id.list_course, "field 'list_course'");
    view = finder.findRequiredView(source, R.id.list_landmark_spheres, "field 'list_landmark_spheres'");
    target.list_landmark_spheres = finder.castView(view, R.id.list_landmark_spheres, "field 'list_landmark_spheres'");
    view = finder.findRequiredView(source, R.id.find_list_dynamic, "field 'find_list_dynamic'");
    target.find_list_dynamic = finder.castView(view, R.id.find_list_dynamic, "field 'find_list_dynamic'");
    view = finder.findRequiredView(source, R.id.find_list_classmate, "field 'find_list_classmate'");
    target.find_list_classmate = finder.castView(view, R.id.find_list_classmate, "field 'find_list_classmate'");
    // The six container views from here through linear_classmate, liear_spheres among them, are
    // only stored; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.linear_featured_activity, "field 'linear_featured_activity'");
    target.linear_featured_activity = view;
    view = finder.findRequiredView(source, R.id.linear_spheres_activity, "field 'linear_spheres_activity'");
    target.linear_spheres_activity = view;
    view = finder.findRequiredView(source, R.id.linear_course, "field 'linear_course'");
    target.linear_course = view;
    view = finder.findRequiredView(source, R.id.liear_spheres, "field 'liear_spheres'");
    target.liear_spheres = view;
    view = finder.findRequiredView(source, R.id.linear_dynamic, "field 'linear_dynamic'");
    target.linear_dynamic = view;
    view = finder.findRequiredView(source, R.id.linear_classmate, "field 'linear_classmate'");
    target.linear_classmate = view;
    // From here on the views are only click sources with no matching field, so nothing is stored.
    // Each must still exist in the layout, or bind fails.
    view = finder.findRequiredView(source, R.id.image_toolsbar_scon, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    // button1 to button6 and the *_more texts all call the same viewOnClick, so that method must
    // tell them apart by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.button1, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button2, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button3, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button4, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button5, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button6, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_activity_more, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_spheres_activity_more, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_course_more, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_landmark_spheres, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_dynamic_more, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_classmate_more, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOnClick(p0);
        }
      });
  }

  /**
   * unbind nulls only the fields. The click listeners stay on the views and capture target, so the
   * views keep the activity reachable until they are released themselves.
   */
  @Override public void unbind(T target) {
    target.text_serach = null;
    target.serch_cont_ed = null;
    target.result_layout = null;
    target.find_list_activity = null;
    target.find_list_activity_spheres = null;
    target.list_course = null;
    target.list_landmark_spheres = null;
    target.find_list_dynamic = null;
    target.find_list_classmate = null;
    target.linear_featured_activity = null;
    target.linear_spheres_activity = null;
    target.linear_course = null;
    target.liear_spheres = null;
    target.linear_dynamic = null;
    target.linear_classmate = null;
  }
}
