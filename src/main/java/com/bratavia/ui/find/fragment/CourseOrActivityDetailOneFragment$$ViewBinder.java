/*
 * Wires the views of the course or activity detail fragment's layout into that fragment's fields,
 * and releases them again. bind looks up fourteen views by resource id in the given source, casts
 * each one to the type of the matching field on the target and stores it there. unbind sets those
 * same fields back to null. The fragment reads these fields, so bind has to run before it touches
 * them, and they are empty again after unbind.
 */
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

    /**
     * Each pair of calls does a required lookup and then a cast. The quoted string names the field
     * and appears in the error raised when the id is missing from source or the view has the wrong
     * type, so a layout without one of these ids fails here rather than later on a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.course_address_ll, "field 'mCourseAddress'");
        target.mCourseAddress = finder.castView(view, R.id.course_address_ll, "field 'mCourseAddress'");
        view = finder.findRequiredView(source, R.id.course_classmate_ll, "field 'mCourseClassmate'");
        target.mCourseClassmate = finder.castView(view, R.id.course_classmate_ll, "field 'mCourseClassmate'");
        view = finder.findRequiredView(source, R.id.course_guest_ll, "field 'mCourseGuest'");
        target.mCourseGuest = finder.castView(view, R.id.course_guest_ll, "field 'mCourseGuest'");
        view = finder.findRequiredView(source, R.id.image_cover, "field 'mCoverImage'");
        target.mCoverImage = finder.castView(view, R.id.image_cover, "field 'mCoverImage'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.text_begin_time, "field 'mBeginTime'");
        target.mBeginTime = finder.castView(view, R.id.text_begin_time, "field 'mBeginTime'");
        view = finder.findRequiredView(source, R.id.text_end_time, "field 'mEndTime'");
        target.mEndTime = finder.castView(view, R.id.text_end_time, "field 'mEndTime'");
        view = finder.findRequiredView(source, R.id.text_specific_address, "field 'mSpecitficAddress'");
        target.mSpecitficAddress = finder.castView(view, R.id.text_specific_address, "field 'mSpecitficAddress'");
        view = finder.findRequiredView(source, R.id.text_manage_company, "field 'mManagerCompany'");
        target.mManagerCompany = finder.castView(view, R.id.text_manage_company, "field 'mManagerCompany'");
        view = finder.findRequiredView(source, R.id.text_enlistend_top, "field 'mEnlistedTop'");
        target.mEnlistedTop = finder.castView(view, R.id.text_enlistend_top, "field 'mEnlistedTop'");
        view = finder.findRequiredView(source, R.id.text_enlisted_friend, "field 'mEnlistedFriend'");
        target.mEnlistedFriend = finder.castView(view, R.id.text_enlisted_friend, "field 'mEnlistedFriend'");
        // linear_guests and linear_enlisted are containers that the fragment fills with inflated
        // child views, not views it writes text into.
        view = finder.findRequiredView(source, R.id.linear_guests, "field 'mGuests'");
        target.mGuests = finder.castView(view, R.id.linear_guests, "field 'mGuests'");
        view = finder.findRequiredView(source, R.id.linear_enlisted, "field 'mUsersHeader'");
        target.mUsersHeader = finder.castView(view, R.id.linear_enlisted, "field 'mUsersHeader'");
        view = finder.findRequiredView(source, R.id.text_show_more, "field 'mMore'");
        target.mMore = finder.castView(view, R.id.text_show_more, "field 'mMore'");

    }

    /**
     * Nulls every field that bind filled, which drops the fragment's references to the views; any
     * later use of them by the fragment sees null.
     */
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
