/*
 * Connects a FeaturedOrSpheresActivityDetailActivity's view fields to the views in its layout, and
 * later disconnects them. bind walks a fixed list of resource ids. For each one it asks the
 * ButterKnife Finder for the view inside source, casts it to the field's declared type and stores
 * it on target. unbind sets the same sixteen fields back to null. bind has to run before the
 * activity reads any of these fields, and after unbind they all read as null.
 */
package com.bratavia.ui.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

/**
 * The bound T extends the activity, so the binder can write the activity's fields directly. Each
 * of those fields must therefore be visible from this package, which means none of them can be
 * private.
 */
public class FeaturedOrSpheresActivityDetailActivity$$ViewBinder<T extends FeaturedOrSpheresActivityDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever object the Finder searches, so the same lookups work for any Finder
     * passed in. target is only written to, never read.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source. A
        // layout missing any of these sixteen ids stops binding at that point, with earlier fields
        // already set and later ones left unset.
        view = finder.findRequiredView(source, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
        // castView converts the view to the field's declared type through generic inference. A
        // view of an incompatible class makes it fail with the quoted description.
        target.image_toolsbar_back = finder.castView(view, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
        view = finder.findRequiredView(source, R.id.image_toolsbar_more, "field 'image_toolsbar_more'");
        target.image_toolsbar_more = finder.castView(view, R.id.image_toolsbar_more, "field 'image_toolsbar_more'");
        view = finder.findRequiredView(source, R.id.draglayout, "field 'draglayout'");
        target.draglayout = finder.castView(view, R.id.draglayout, "field 'draglayout'");
        // The description string names the Java field, not the id, so an error here points at
        // mDiscountPrice even though the layout id is text_discount_price.
        view = finder.findRequiredView(source, R.id.text_discount_price, "field 'mDiscountPrice'");
        target.mDiscountPrice = finder.castView(view, R.id.text_discount_price, "field 'mDiscountPrice'");
        view = finder.findRequiredView(source, R.id.text_enter_group, "field 'mEnterGroup'");
        target.mEnterGroup = finder.castView(view, R.id.text_enter_group, "field 'mEnterGroup'");
        view = finder.findRequiredView(source, R.id.text_detail_elect, "field 'mSeeElect'");
        target.mSeeElect = finder.castView(view, R.id.text_detail_elect, "field 'mSeeElect'");
        view = finder.findRequiredView(source, R.id.text_toolsbar_title, "field 'text_toolsbar_title'");
        target.text_toolsbar_title = finder.castView(view, R.id.text_toolsbar_title, "field 'text_toolsbar_title'");
        view = finder.findRequiredView(source, R.id.text_discount_num, "field 'mDiscountNum'");
        target.mDiscountNum = finder.castView(view, R.id.text_discount_num, "field 'mDiscountNum'");
        view = finder.findRequiredView(source, R.id.text_detail_price, "field 'text_detail_price'");
        target.text_detail_price = finder.castView(view, R.id.text_detail_price, "field 'text_detail_price'");
        view = finder.findRequiredView(source, R.id.ll_coures_pay, "field 'mCousrsePay'");
        target.mCousrsePay = finder.castView(view, R.id.ll_coures_pay, "field 'mCousrsePay'");
        view = finder.findRequiredView(source, R.id.ll_coures_nopay, "field 'mCourseNopay'");
        target.mCourseNopay = finder.castView(view, R.id.ll_coures_nopay, "field 'mCourseNopay'");
        view = finder.findRequiredView(source, R.id.ll_coures_back_pay, "field 'll_coures_back_pay'");
        target.ll_coures_back_pay = finder.castView(view, R.id.ll_coures_back_pay, "field 'll_coures_back_pay'");
        view = finder.findRequiredView(source, R.id.course_pay_tv, "field 'course_pay_tv'");
        target.course_pay_tv = finder.castView(view, R.id.course_pay_tv, "field 'course_pay_tv'");
        view = finder.findRequiredView(source, R.id.text_back_pay, "field 'text_back_pay'");
        target.text_back_pay = finder.castView(view, R.id.text_back_pay, "field 'text_back_pay'");
        view = finder.findRequiredView(source, R.id.frame_kind_pay, "field 'frame_kind_pay'");
        target.frame_kind_pay = finder.castView(view, R.id.frame_kind_pay, "field 'frame_kind_pay'");
        view = finder.findRequiredView(source, R.id.linear_price, "field 'linear_price'");
        target.linear_price = finder.castView(view, R.id.linear_price, "field 'linear_price'");
    }

    /**
     * unbind touches only target, never the views, and works even if bind never ran. Afterwards
     * any read of these fields through the activity gets null.
     */
    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's reference to that view, so the view can be
        // collected once nothing else holds it. The order of these assignments does not matter.
        target.image_toolsbar_back = null;
        target.image_toolsbar_more = null;
        target.draglayout = null;
        target.mDiscountPrice = null;
        target.mEnterGroup = null;
        target.mSeeElect = null;
        target.text_toolsbar_title = null;
        target.mDiscountNum = null;
        target.text_detail_price = null;
        target.mCousrsePay = null;
        target.mCourseNopay = null;
        target.ll_coures_back_pay = null;
        target.course_pay_tv = null;
        target.text_back_pay = null;
        target.frame_kind_pay = null;
        target.linear_price = null;
    }
}
