/*
 * Binds a FindNewFragment to its layout. bind looks up thirty-four required views by resource id
 * in a fixed order, casts each one to its field's declared type, and stores it on the target. It
 * then wires one more view, kept in no field, to the target's onClick. unbind clears the same
 * thirty-four fields, so after unbind every bound field is null until bind runs again.
 */
package com.bratavia.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class FindNewFragment$$ViewBinder<T extends com.bratavia.ui.main.fragment.FindNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source, and findRequiredView throws when an id is absent.
   * The quoted description becomes part of that error. A layout missing any of these ids fails at
   * the first gap, with the fields before it already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    // castView checks the found view against the field's type. If the layout puts a different view
    // class under this id, binding fails here and not at a later use of the field.
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.current_loaction_text, "field 'current_loaction_text'");
    target.current_loaction_text = finder.castView(view, R.id.current_loaction_text, "field 'current_loaction_text'");
    // FieldFragment's binder binds the id swipe_container too. Each lookup searches only the
    // source it is given, so the two layouts can reuse the id without conflict.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // FieldFragment's binder routes clicks on this id to onClick. This binder only stores the view
    // and attaches no listener to it.
    view = finder.findRequiredView(source, R.id.image_toolsbar_search, "field 'image_toolsbar_search'");
    target.image_toolsbar_search = finder.castView(view, R.id.image_toolsbar_search, "field 'image_toolsbar_search'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_scan, "field 'image_toolsbar_scan'");
    target.image_toolsbar_scan = finder.castView(view, R.id.image_toolsbar_scan, "field 'image_toolsbar_scan'");
    view = finder.findRequiredView(source, R.id.linear_create_group, "field 'linear_create_group'");
    target.linear_create_group = finder.castView(view, R.id.linear_create_group, "field 'linear_create_group'");
    // The find_list_* fields, the linear_* fields and the text_*_more fields are bound as separate
    // views. Nothing in this binder links a list to its section layout or to its "more" link.
    view = finder.findRequiredView(source, R.id.find_list_activity, "field 'find_list_activity'");
    target.find_list_activity = finder.castView(view, R.id.find_list_activity, "field 'find_list_activity'");
    view = finder.findRequiredView(source, R.id.find_list_think, "field 'find_list_think'");
    target.find_list_think = finder.castView(view, R.id.find_list_think, "field 'find_list_think'");
    view = finder.findRequiredView(source, R.id.find_list_classmate, "field 'find_list_classmate'");
    target.find_list_classmate = finder.castView(view, R.id.find_list_classmate, "field 'find_list_classmate'");
    view = finder.findRequiredView(source, R.id.linear_spheres, "field 'linear_spheres'");
    target.linear_spheres = finder.castView(view, R.id.linear_spheres, "field 'linear_spheres'");
    view = finder.findRequiredView(source, R.id.linear_think, "field 'linear_think'");
    target.linear_think = finder.castView(view, R.id.linear_think, "field 'linear_think'");
    view = finder.findRequiredView(source, R.id.linear_activity, "field 'linear_activity'");
    target.linear_activity = finder.castView(view, R.id.linear_activity, "field 'linear_activity'");
    view = finder.findRequiredView(source, R.id.linear_dynamic, "field 'linear_dynamic'");
    target.linear_dynamic = finder.castView(view, R.id.linear_dynamic, "field 'linear_dynamic'");
    view = finder.findRequiredView(source, R.id.text_classmate_more, "field 'text_classmate_more'");
    target.text_classmate_more = finder.castView(view, R.id.text_classmate_more, "field 'text_classmate_more'");
    view = finder.findRequiredView(source, R.id.text_dynamic_more, "field 'text_dynamic_more'");
    target.text_dynamic_more = finder.castView(view, R.id.text_dynamic_more, "field 'text_dynamic_more'");
    view = finder.findRequiredView(source, R.id.text_think_more, "field 'text_think_more'");
    target.text_think_more = finder.castView(view, R.id.text_think_more, "field 'text_think_more'");
    view = finder.findRequiredView(source, R.id.text_activity_more, "field 'text_activity_more'");
    target.text_activity_more = finder.castView(view, R.id.text_activity_more, "field 'text_activity_more'");
    view = finder.findRequiredView(source, R.id.text_featured_activity_more, "field 'text_featured_activity_more'");
    target.text_featured_activity_more = finder.castView(view, R.id.text_featured_activity_more, "field 'text_featured_activity_more'");
    view = finder.findRequiredView(source, R.id.find_list_feature_activity, "field 'find_list_feature_activity'");
    target.find_list_feature_activity = finder.castView(view, R.id.find_list_feature_activity, "field 'find_list_feature_activity'");
    view = finder.findRequiredView(source, R.id.relative_find_new, "field 'relative_find_new'");
    target.relative_find_new = finder.castView(view, R.id.relative_find_new, "field 'relative_find_new'");
    // Field names and R.id constants are used here exactly as spelled, including find_liear_*,
    // dymic_* and loaction. Both sides are referenced directly, so renaming only one of them
    // breaks compilation of this binder.
    view = finder.findRequiredView(source, R.id.find_liear_feature_activity, "field 'find_liear_feature_activity'");
    target.find_liear_feature_activity = finder.castView(view, R.id.find_liear_feature_activity, "field 'find_liear_feature_activity'");
    view = finder.findRequiredView(source, R.id.find_liear_activity, "field 'find_liear_activity'");
    target.find_liear_activity = finder.castView(view, R.id.find_liear_activity, "field 'find_liear_activity'");
    view = finder.findRequiredView(source, R.id.find_liear_think, "field 'find_liear_think'");
    target.find_liear_think = finder.castView(view, R.id.find_liear_think, "field 'find_liear_think'");
    view = finder.findRequiredView(source, R.id.dymic_liear_view, "field 'dymic_liear_view'");
    target.dymic_liear_view = finder.castView(view, R.id.dymic_liear_view, "field 'dymic_liear_view'");
    view = finder.findRequiredView(source, R.id.find_liear_classmate, "field 'find_liear_classmate'");
    target.find_liear_classmate = finder.castView(view, R.id.find_liear_classmate, "field 'find_liear_classmate'");
    view = finder.findRequiredView(source, R.id.dymic_list_view, "field 'dymic_list_view'");
    target.dymic_list_view = finder.castView(view, R.id.dymic_list_view, "field 'dymic_list_view'");
    // single_group_layout is stored as the raw View without castView, so its field must be
    // declared as View or a supertype.
    view = finder.findRequiredView(source, R.id.single_group_layout, "field 'single_group_layout'");
    target.single_group_layout = view;
    // The SpheresFriendAdapter binder also binds group_header_icon. Which view is found here
    // depends only on this source, so the fragment's layout must contain its own view with this
    // id.
    view = finder.findRequiredView(source, R.id.group_header_icon, "field 'group_header_icon'");
    target.group_header_icon = finder.castView(view, R.id.group_header_icon, "field 'group_header_icon'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'group_name'");
    target.group_name = finder.castView(view, R.id.group_name, "field 'group_name'");
    view = finder.findRequiredView(source, R.id.group_peple_number, "field 'group_peple_number'");
    target.group_peple_number = finder.castView(view, R.id.group_peple_number, "field 'group_peple_number'");
    view = finder.findRequiredView(source, R.id.group_other_info, "field 'group_other_info'");
    target.group_other_info = finder.castView(view, R.id.group_other_info, "field 'group_other_info'");
    view = finder.findRequiredView(source, R.id.group_distance, "field 'group_distance'");
    target.group_distance = finder.castView(view, R.id.group_distance, "field 'group_distance'");
    // The loaction_fresh_layout view is not kept in a field; only its listener references it. The
    // debouncing listener ignores a click that arrives while the previous click is still pending.
    view = finder.findRequiredView(source, R.id.loaction_fresh_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the thirty-four fields in the order bind set them. The click listener placed on
   * loaction_fresh_layout is not touched here, because no field holds that view.
   */
  @Override public void unbind(T target) {
    target.bmapView = null;
    target.scrollview = null;
    target.current_loaction_text = null;
    target.swipe_container = null;
    target.convenientBanner = null;
    target.image_toolsbar_search = null;
    target.image_toolsbar_scan = null;
    target.linear_create_group = null;
    target.find_list_activity = null;
    target.find_list_think = null;
    target.find_list_classmate = null;
    target.linear_spheres = null;
    target.linear_think = null;
    target.linear_activity = null;
    target.linear_dynamic = null;
    target.text_classmate_more = null;
    target.text_dynamic_more = null;
    target.text_think_more = null;
    target.text_activity_more = null;
    target.text_featured_activity_more = null;
    target.find_list_feature_activity = null;
    target.relative_find_new = null;
    target.find_liear_feature_activity = null;
    target.find_liear_activity = null;
    target.find_liear_think = null;
    target.dymic_liear_view = null;
    target.find_liear_classmate = null;
    target.dymic_list_view = null;
    target.single_group_layout = null;
    target.group_header_icon = null;
    target.group_name = null;
    target.group_peple_number = null;
    target.group_other_info = null;
    target.group_distance = null;
  }
}
