/*
 * Fills the view fields of an ActivityDetailOneFragment from a view hierarchy and clears them
 * again. bind looks up twenty-five ids one after another through the ButterKnife Finder, casts
 * each found view to its field's type and assigns it on target. unbind resets those same
 * twenty-five fields to null. The fragment must call bind before using any of the fields. After
 * unbind all of them read as null until bind runs again.
 */
package com.bratavia.ui.find.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

/**
 * T may be the fragment or any subclass of it. Each field written here must be reachable from this
 * package, so none of them can be private.
 */
public class ActivityDetailOneFragment$$ViewBinder<T extends ActivityDetailOneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how each id is resolved within source. If the layout lacks any id listed here,
   * binding fails partway through, and the fields bound before that point stay assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each value is consumed by the castView call right
    // after it, so nothing carries over from one pair to the next.
    View view;
    view = finder.findRequiredView(source, R.id.course_address_ll, "field 'mCourseAddress'");
    // castView fails with the quoted field description if the found view is not assignable to
    // mCourseAddress's declared type.
    target.mCourseAddress = finder.castView(view, R.id.course_address_ll, "field 'mCourseAddress'");
    view = finder.findRequiredView(source, R.id.course_classmate_ll, "field 'mCourseClassmate'");
    target.mCourseClassmate = finder.castView(view, R.id.course_classmate_ll, "field 'mCourseClassmate'");
    view = finder.findRequiredView(source, R.id.course_guest_ll, "field 'mCourseGuest'");
    target.mCourseGuest = finder.castView(view, R.id.course_guest_ll, "field 'mCourseGuest'");
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mCoverImage'");
    target.mCoverImage = finder.castView(view, R.id.image_cover, "field 'mCoverImage'");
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
    view = finder.findRequiredView(source, R.id.linear_guests, "field 'mGuests'");
    target.mGuests = finder.castView(view, R.id.linear_guests, "field 'mGuests'");
    // Field names and ids do not always match: the view with id linear_enlisted lands in
    // mUsersHeader. The description string is what names it in any error.
    view = finder.findRequiredView(source, R.id.linear_enlisted, "field 'mUsersHeader'");
    target.mUsersHeader = finder.castView(view, R.id.linear_enlisted, "field 'mUsersHeader'");
    view = finder.findRequiredView(source, R.id.text_show_more, "field 'text_show_more'");
    target.text_show_more = finder.castView(view, R.id.text_show_more, "field 'text_show_more'");
    view = finder.findRequiredView(source, R.id.linear_fearture_show, "field 'linear_fearture_show'");
    target.linear_fearture_show = finder.castView(view, R.id.linear_fearture_show, "field 'linear_fearture_show'");
    view = finder.findRequiredView(source, R.id.linear_spheres_show, "field 'linear_spheres_show'");
    target.linear_spheres_show = finder.castView(view, R.id.linear_spheres_show, "field 'linear_spheres_show'");
    view = finder.findRequiredView(source, R.id.text_manage_user, "field 'text_manage_user'");
    target.text_manage_user = finder.castView(view, R.id.text_manage_user, "field 'text_manage_user'");
    view = finder.findRequiredView(source, R.id.linear_kefu, "field 'linear_kefu'");
    target.linear_kefu = finder.castView(view, R.id.linear_kefu, "field 'linear_kefu'");
    view = finder.findRequiredView(source, R.id.linear_activity_dynamic, "field 'linear_activity_dynamic'");
    target.linear_activity_dynamic = finder.castView(view, R.id.linear_activity_dynamic, "field 'linear_activity_dynamic'");
    view = finder.findRequiredView(source, R.id.text_type, "field 'text_type'");
    target.text_type = finder.castView(view, R.id.text_type, "field 'text_type'");
    view = finder.findRequiredView(source, R.id.create_user_header, "field 'create_user_header'");
    target.create_user_header = finder.castView(view, R.id.create_user_header, "field 'create_user_header'");
    view = finder.findRequiredView(source, R.id.text_spheres_title, "field 'text_spheres_title'");
    target.text_spheres_title = finder.castView(view, R.id.text_spheres_title, "field 'text_spheres_title'");
    view = finder.findRequiredView(source, R.id.text_jion_num, "field 'text_jion_num'");
    target.text_jion_num = finder.castView(view, R.id.text_jion_num, "field 'text_jion_num'");
    view = finder.findRequiredView(source, R.id.layout_dynamic, "field 'layout_dynamic'");
    target.layout_dynamic = finder.castView(view, R.id.layout_dynamic, "field 'layout_dynamic'");
    view = finder.findRequiredView(source, R.id.image_jion_tag, "field 'image_jion_tag'");
    target.image_jion_tag = finder.castView(view, R.id.image_jion_tag, "field 'image_jion_tag'");
    // This is the last required lookup. Any id missing from the layout, here or earlier, aborts
    // bind before this line assigns edit_auth_iv.
    view = finder.findRequiredView(source, R.id.edit_auth_iv, "field 'edit_auth_iv'");
    target.edit_auth_iv = finder.castView(view, R.id.edit_auth_iv, "field 'edit_auth_iv'");
  }

  /**
   * unbind sets exactly the fields that bind assigns and nothing else. A field added to bind
   * without a matching line here would keep holding its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mCourseAddress = null;
    target.mCourseClassmate = null;
    target.mCourseGuest = null;
    target.mCoverImage = null;
    target.mBeginTime = null;
    target.mEndTime = null;
    target.mSpecitficAddress = null;
    target.mManagerCompany = null;
    target.mEnlistedTop = null;
    target.mEnlistedFriend = null;
    target.mGuests = null;
    target.mUsersHeader = null;
    target.text_show_more = null;
    target.linear_fearture_show = null;
    target.linear_spheres_show = null;
    target.text_manage_user = null;
    target.linear_kefu = null;
    target.linear_activity_dynamic = null;
    target.text_type = null;
    target.create_user_header = null;
    target.text_spheres_title = null;
    target.text_jion_num = null;
    target.layout_dynamic = null;
    target.image_jion_tag = null;
    // After this last assignment every bound field is null. Fragment code that runs after unbind
    // must check these fields for null or avoid using them.
    target.edit_auth_iv = null;
  }
}
