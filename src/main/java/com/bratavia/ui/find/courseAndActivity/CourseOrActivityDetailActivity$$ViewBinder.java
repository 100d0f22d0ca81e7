/*
 * Connects thirteen views of the course or activity detail layout to fields of
 * CourseOrActivityDetailActivity, and clears them again. bind finds each view by id in source,
 * casts it to the declared type of the field and assigns it. unbind sets the same thirteen fields
 * back to null. Nothing else is done with the views here, so all listeners and content are left to
 * the activity.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.DragLayout;

public class CourseOrActivityDetailActivity$$ViewBinder<T extends CourseOrActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if any of the thirteen ids is missing from source, bind
   * fails instead of leaving a field null. The quoted text names the field involved, which makes
   * that failure easy to trace. The type of each field decides what castView returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.draglayout, "field 'draglayout'");
    target.draglayout = finder.castView(view, R.id.draglayout, "field 'draglayout'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    target.image_toolsbar_back = finder.castView(view, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_more, "field 'image_toolsbar_more'");
    target.image_toolsbar_more = finder.castView(view, R.id.image_toolsbar_more, "field 'image_toolsbar_more'");
    view = finder.findRequiredView(source, R.id.course_pay_tv, "field 'course_pay_tv'");
    target.course_pay_tv = finder.castView(view, R.id.course_pay_tv, "field 'course_pay_tv'");
    // Some field names differ from their ids, for example ll_coures_pay goes into mCousrsePay. The
    // id is what the lookup uses, and the field name only appears in the message.
    view = finder.findRequiredView(source, R.id.ll_coures_pay, "field 'mCousrsePay'");
    target.mCousrsePay = finder.castView(view, R.id.ll_coures_pay, "field 'mCousrsePay'");
    view = finder.findRequiredView(source, R.id.ll_coures_nopay, "field 'mCourseNopay'");
    target.mCourseNopay = finder.castView(view, R.id.ll_coures_nopay, "field 'mCourseNopay'");
    view = finder.findRequiredView(source, R.id.text_detail_price, "field 'text_detail_price'");
    target.text_detail_price = finder.castView(view, R.id.text_detail_price, "field 'text_detail_price'");
    // The id text_detail_elect fills mSeeElect, and the other pairs below map ids to fields in the
    // same way.
    view = finder.findRequiredView(source, R.id.text_detail_elect, "field 'mSeeElect'");
    target.mSeeElect = finder.castView(view, R.id.text_detail_elect, "field 'mSeeElect'");
    view = finder.findRequiredView(source, R.id.text_discount_price, "field 'mDiscountPrice'");
    target.mDiscountPrice = finder.castView(view, R.id.text_discount_price, "field 'mDiscountPrice'");
    view = finder.findRequiredView(source, R.id.text_enter_group, "field 'mEnterGroup'");
    target.mEnterGroup = finder.castView(view, R.id.text_enter_group, "field 'mEnterGroup'");
    view = finder.findRequiredView(source, R.id.text_toolsbar_title, "field 'mToolBarTitle'");
    target.mToolBarTitle = finder.castView(view, R.id.text_toolsbar_title, "field 'mToolBarTitle'");
    view = finder.findRequiredView(source, R.id.text_discount_num, "field 'mDiscountNum'");
    target.mDiscountNum = finder.castView(view, R.id.text_discount_num, "field 'mDiscountNum'");
    view = finder.findRequiredView(source, R.id.ll_coures_back_pay, "field 'll_coures_back_pay'");
    target.ll_coures_back_pay = finder.castView(view, R.id.ll_coures_back_pay, "field 'll_coures_back_pay'");
  }

  /**
   * Releases every view reference that bind set, so the activity does not keep views after
   * unbinding. Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.draglayout = null;
    target.image_toolsbar_back = null;
    target.image_toolsbar_more = null;
    target.course_pay_tv = null;
    target.mCousrsePay = null;
    target.mCourseNopay = null;
    target.text_detail_price = null;
    target.mSeeElect = null;
    target.mDiscountPrice = null;
    target.mEnterGroup = null;
    target.mToolBarTitle = null;
    target.mDiscountNum = null;
    target.ll_coures_back_pay = null;
  }
}
