package com.bratavia.ui.find.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class CourseOrActivityDetailOneFragment$$ViewBinder<T extends com.bratavia.ui.find.fragment.CourseOrActivityDetailOneFragment>
        implements ButterKnife.ViewBinder<T>
{

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.course_address_ll, "field 'mCourseAddress'");
        target.mCourseAddress = (LinearLayout) finder.castView(view, R.id.course_address_ll, "field 'mCourseAddress'");
        view = (View) finder.findRequiredView(source, R.id.course_classmate_ll, "field 'mCourseClassmate'");
        target.mCourseClassmate = (LinearLayout) finder.castView(view, R.id.course_classmate_ll, "field 'mCourseClassmate'");
        view = (View) finder.findRequiredView(source, R.id.course_guest_ll, "field 'mCourseGuest'");
        target.mCourseGuest = (LinearLayout) finder.castView(view, R.id.course_guest_ll, "field 'mCourseGuest'");
        view = (View) finder.findRequiredView(source, R.id.image_cover, "field 'mCoverImage'");
        target.mCoverImage = (ImageView) finder.castView(view, R.id.image_cover, "field 'mCoverImage'");
        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.text_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_begin_time, "field 'mBeginTime'");
        target.mBeginTime = (TextView) finder.castView(view, R.id.text_begin_time, "field 'mBeginTime'");
        view = (View) finder.findRequiredView(source, R.id.text_end_time, "field 'mEndTime'");
        target.mEndTime = (TextView) finder.castView(view, R.id.text_end_time, "field 'mEndTime'");
        view = (View) finder.findRequiredView(source, R.id.text_specific_address, "field 'mSpecitficAddress'");
        target.mSpecitficAddress = (TextView) finder.castView(view, R.id.text_specific_address, "field 'mSpecitficAddress'");
        view = (View) finder.findRequiredView(source, R.id.text_manage_company, "field 'mManagerCompany'");
        target.mManagerCompany = (TextView) finder.castView(view, R.id.text_manage_company, "field 'mManagerCompany'");
        view = (View) finder.findRequiredView(source, R.id.text_enlistend_top, "field 'mEnlistedTop'");
        target.mEnlistedTop = (TextView) finder.castView(view, R.id.text_enlistend_top, "field 'mEnlistedTop'");
        view = (View) finder.findRequiredView(source, R.id.text_enlisted_friend, "field 'mEnlistedFriend'");
        target.mEnlistedFriend = (TextView) finder.castView(view, R.id.text_enlisted_friend, "field 'mEnlistedFriend'");
        view = (View) finder.findRequiredView(source, R.id.linear_guests, "field 'mGuests'");
        target.mGuests = (LinearLayout) finder.castView(view, R.id.linear_guests, "field 'mGuests'");
        view = (View) finder.findRequiredView(source, R.id.linear_enlisted, "field 'mUsersHeader'");
        target.mUsersHeader = (LinearLayout) finder.castView(view, R.id.linear_enlisted, "field 'mUsersHeader'");
        view = (View) finder.findRequiredView(source, R.id.text_show_more, "field 'mMore'");
        target.mMore = (TextView) finder.castView(view, R.id.text_show_more, "field 'mMore'");

    }

    @Override public void unbind(T target)
    {

        target.mCourseAddress = null;
        target.mCourseClassmate = null;
        target.mCourseGuest = null;
        target.mCoverImage = null;
        target.mTitle = null;
        target.mBeginTime = null;
        target.mEndTime = null;
        target.mSpecitficAddress = null;
        target.mManagerCompany = null;
        target.mEnlistedTop = null;
        target.mEnlistedFriend = null;
        target.mGuests = null;
        target.mUsersHeader = null;
        target.mMore = null;

    }

}
