/*
 * Binds the six view fields of CourseDetailTwoFragment from a layout source and clears them again.
 * bind looks up each id with findRequiredView, then castView assigns it to the field in that
 * field's type. unbind sets the same six fields to null, so bind must run before the fragment
 * touches them, and unbind drops them afterwards.
 */
package com.bratavia.ui.find.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class CourseDetailTwoFragment$$ViewBinder<T extends com.bratavia.ui.find.fragment.CourseDetailTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		 // id: 	TextView mCourseDetail
		 View view = finder.findRequiredView(source, R.id.text_course_detail, "field 'mCourseDetail'");
		 target.mCourseDetail = finder.castView(view, R.id.text_course_detail, "field 'mCourseDetail'");

		 // id: 	TextView mCourseList
		 View view1 = finder.findRequiredView(source, R.id.text_course_list, "field 'mCourseList'");
		 target.mCourseList = finder.castView(view1, R.id.text_course_list, "field 'mCourseList'");

		 // id: 	ImageView image_course_detail_tag
		 View view2 = finder.findRequiredView(source, R.id.image_course_detail_tag, "field 'image_course_detail_tag'");
		 target.image_course_detail_tag = finder.castView(view2, R.id.image_course_detail_tag, "field 'image_course_detail_tag'");

		 // id: 	ImageView image_couser_list_tag
		 View view3 = finder.findRequiredView(source, R.id.image_couser_list_tag, "field 'image_couser_list_tag'");
		 target.image_couser_list_tag = finder.castView(view3, R.id.image_couser_list_tag, "field 'image_couser_list_tag'");

		 // id: 	CustWebView mCourseWeb
		 View view4 = finder.findRequiredView(source, R.id.web_course_detail, "field 'mCourseWeb'");
		 target.mCourseWeb = finder.castView(view4, R.id.web_course_detail, "field 'mCourseWeb'");

		 // id: 	CustListView list_course_detail
		 View view5 = finder.findRequiredView(source, R.id.list_course_detail, "field 'list_course_detail'");
		 target.list_course_detail = finder.castView(view5, R.id.list_course_detail, "field 'list_course_detail'");

  }

  @Override
  public void unbind(final T target) {
		 // Every field set in bind is cleared here, so adding a binding means adding it to both
		 // methods.
		 target.mCourseDetail = null;
		 target.mCourseList = null;
		 target.image_course_detail_tag = null;
		 target.image_couser_list_tag = null;
		 target.mCourseWeb = null;
		 target.list_course_detail = null;

  }
}
