/*
 * Connects the OrganizersDetailActivity fields marked with @Bind to views in its layout, and
 * releases them again. bind looks up each id with findRequiredView and casts the result with
 * castView to the field's declared type; the quoted field name is the label passed along with each
 * lookup. unbind sets every one of those fields back to null, so the activity must not touch them
 * afterwards. Each id here must match the @Bind annotation on its field, and every view must exist
 * in the layout, since all lookups are required ones.
 */
package com.bratavia.ui.find.organizers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.MyListView;
import com.dv.Widgets.DvRoundedImageView;

public class OrganizersDetailActivity$$ViewBinder<T extends OrganizersDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup; the fields are filled in the order they
   * are declared in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mylist_organizer_detail, "field 'mDetailList'");
    target.mDetailList = finder.castView(view, R.id.mylist_organizer_detail, "field 'mDetailList'");
    view = finder.findRequiredView(source, R.id.text_detail_more, "field 'mDetailMore'");
    target.mDetailMore = finder.castView(view, R.id.text_detail_more, "field 'mDetailMore'");
    view = finder.findRequiredView(source, R.id.linear_detail_course, "field 'mCourse'");
    target.mCourse = finder.castView(view, R.id.linear_detail_course, "field 'mCourse'");
    view = finder.findRequiredView(source, R.id.linear_detail_activity, "field 'mActivity'");
    target.mActivity = finder.castView(view, R.id.linear_detail_activity, "field 'mActivity'");
    view = finder.findRequiredView(source, R.id.image_course_tag, "field 'mCourseTag'");
    target.mCourseTag = finder.castView(view, R.id.image_course_tag, "field 'mCourseTag'");
    view = finder.findRequiredView(source, R.id.image_activity_tag, "field 'mActivitTag'");
    target.mActivitTag = finder.castView(view, R.id.image_activity_tag, "field 'mActivitTag'");
    view = finder.findRequiredView(source, R.id.image_logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.image_logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.text_company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.text_company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.text_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.text_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.text_activity, "field 'mTextActivity'");
    target.mTextActivity = finder.castView(view, R.id.text_activity, "field 'mTextActivity'");
    view = finder.findRequiredView(source, R.id.text_course, "field 'mTextCourse'");
    target.mTextCourse = finder.castView(view, R.id.text_course, "field 'mTextCourse'");
    view = finder.findRequiredView(source, R.id.relative_bg, "field 'mDetailBg'");
    target.mDetailBg = finder.castView(view, R.id.relative_bg, "field 'mDetailBg'");
  }

  /**
   * Clears exactly the twelve fields assigned in bind, releasing the activity's view references.
   */
  @Override public void unbind(T target) {
    target.mDetailList = null;
    target.mDetailMore = null;
    target.mCourse = null;
    target.mActivity = null;
    target.mCourseTag = null;
    target.mActivitTag = null;
    target.mLogo = null;
    target.mCompany = null;
    target.mDesc = null;
    target.mTextActivity = null;
    target.mTextCourse = null;
    target.mDetailBg = null;
  }
}
