/*
 * Binds nine views from the fragment's inflated layout to its package-visible fields, and releases
 * them again. bind looks up each resource id in source through the ButterKnife Finder.
 * findRequiredView fails when the layout lacks the id, and castView converts the view to the
 * field's declared type. unbind sets the same nine fields to null, so the fragment keeps no view
 * references after its view is gone.
 */
package com.bratavia.ui.find.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class FeaturedDetailTwoFragment$$ViewBinder<T extends com.bratavia.ui.find.activity.fragment.FeaturedDetailTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description only feeds the error that the Finder reports when this id is
    // absent or has the wrong type. It must name the field assigned on the next line.
    view = finder.findRequiredView(source, R.id.text_course_detail, "field 'mCourseDetail'");
    target.mCourseDetail = finder.castView(view, R.id.text_course_detail, "field 'mCourseDetail'");
    view = finder.findRequiredView(source, R.id.text_course_list, "field 'mCourseList'");
    target.mCourseList = finder.castView(view, R.id.text_course_list, "field 'mCourseList'");
    view = finder.findRequiredView(source, R.id.image_course_detail_tag, "field 'image_course_detail_tag'");
    target.image_course_detail_tag = finder.castView(view, R.id.image_course_detail_tag, "field 'image_course_detail_tag'");
    view = finder.findRequiredView(source, R.id.image_couser_list_tag, "field 'image_couser_list_tag'");
    target.image_couser_list_tag = finder.castView(view, R.id.image_couser_list_tag, "field 'image_couser_list_tag'");
    view = finder.findRequiredView(source, R.id.web_course_detail, "field 'mCourseWeb'");
    target.mCourseWeb = finder.castView(view, R.id.web_course_detail, "field 'mCourseWeb'");
    view = finder.findRequiredView(source, R.id.web_cost_detail, "field 'mCostWeb'");
    target.mCostWeb = finder.castView(view, R.id.web_cost_detail, "field 'mCostWeb'");
    view = finder.findRequiredView(source, R.id.list_course_detail, "field 'list_course_detail'");
    target.list_course_detail = finder.castView(view, R.id.list_course_detail, "field 'list_course_detail'");
    view = finder.findRequiredView(source, R.id.text_cost_list, "field 'text_cost_list'");
    target.text_cost_list = finder.castView(view, R.id.text_cost_list, "field 'text_cost_list'");
    view = finder.findRequiredView(source, R.id.image_cost_list_tag, "field 'image_cost_list_tag'");
    target.image_cost_list_tag = finder.castView(view, R.id.image_cost_list_tag, "field 'image_cost_list_tag'");
  }

  @Override
  public void unbind(T target) {
    // This list must cover the same fields that bind assigns. Any new binding needs a matching
    // null here, or the fragment keeps that view alive after unbind.
    target.mCourseDetail = null;
    target.mCourseList = null;
    target.image_course_detail_tag = null;
    target.image_couser_list_tag = null;
    target.mCourseWeb = null;
    target.mCostWeb = null;
    target.list_course_detail = null;
    target.text_cost_list = null;
    target.image_cost_list_tag = null;
  }
}
