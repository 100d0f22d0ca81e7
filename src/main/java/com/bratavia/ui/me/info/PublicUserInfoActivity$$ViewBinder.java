/*
 * Wires the views of a PublicUserInfoActivity layout into that activity's fields through
 * ButterKnife's ViewBinder contract. bind looks up each view by its R.id in source through the
 * Finder, casts it to the field's type and stores it on target. unbind later sets every one of
 * those same fields back to null. The two methods must stay in step: a field added to bind needs a
 * matching null in unbind, or the activity keeps holding that view after unbinding. bind must run
 * before the activity reads any of these fields.
 */
package com.bratavia.ui.me.info;

import android.view.View;

import com.bratavia.R;

public class PublicUserInfoActivity$$ViewBinder<T extends com.bratavia.ui.me.info.PublicUserInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps in a fixed order: findRequiredView fetches the view by id and
   * reports a missing id using the quoted description, then castView converts it to the field's
   * type under the same id and description. The assignments run top to bottom with no rollback, so
   * if a lookup fails partway, the fields before it stay set and the ones after stay null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup; only the field assignment keeps each result.
    View view;
    view = finder.findRequiredView(source, R.id.me_info_job_mlv, "field 'me_info_job_mlv'");
    // castView must produce the declared type of me_info_job_mlv; a layout element of another
    // class fails at this call rather than later when the field is used.
    target.me_info_job_mlv = finder.castView(view, R.id.me_info_job_mlv, "field 'me_info_job_mlv'");
    view = finder.findRequiredView(source, R.id.me_info_edu_mlv, "field 'me_info_edu_mlv'");
    target.me_info_edu_mlv = finder.castView(view, R.id.me_info_edu_mlv, "field 'me_info_edu_mlv'");
    view = finder.findRequiredView(source, R.id.me_info_group_mlv, "field 'me_info_group_mlv'");
    target.me_info_group_mlv = finder.castView(view, R.id.me_info_group_mlv, "field 'me_info_group_mlv'");
    view = finder.findRequiredView(source, R.id.layout_blur_top, "field 'layout_blur_top'");
    target.layout_blur_top = finder.castView(view, R.id.layout_blur_top, "field 'layout_blur_top'");
    view = finder.findRequiredView(source, R.id.relative_toolsbar, "field 'relative_toolsbar'");
    target.relative_toolsbar = finder.castView(view, R.id.relative_toolsbar, "field 'relative_toolsbar'");
    view = finder.findRequiredView(source, R.id.me_qr_code_rl, "field 'me_qr_code_rl'");
    target.me_qr_code_rl = finder.castView(view, R.id.me_qr_code_rl, "field 'me_qr_code_rl'");
    view = finder.findRequiredView(source, R.id.me_info_edit_ll, "field 'me_info_edit_ll'");
    target.me_info_edit_ll = finder.castView(view, R.id.me_info_edit_ll, "field 'me_info_edit_ll'");
    view = finder.findRequiredView(source, R.id.me_info_more_ll, "field 'me_info_more_ll'");
    target.me_info_more_ll = finder.castView(view, R.id.me_info_more_ll, "field 'me_info_more_ll'");
    view = finder.findRequiredView(source, R.id.me_add_ll, "field 'me_add_ll'");
    target.me_add_ll = finder.castView(view, R.id.me_add_ll, "field 'me_add_ll'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step, "field 'btn_next_step'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    target.image_toolsbar_back = finder.castView(view, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    view = finder.findRequiredView(source, R.id.me_info_cr, "field 'me_info_cr'");
    target.me_info_cr = finder.castView(view, R.id.me_info_cr, "field 'me_info_cr'");
    view = finder.findRequiredView(source, R.id.text_group_top_address, "field 'text_group_top_address'");
    target.text_group_top_address = finder.castView(view, R.id.text_group_top_address, "field 'text_group_top_address'");
    view = finder.findRequiredView(source, R.id.me_desc_tv, "field 'me_desc_tv'");
    target.me_desc_tv = finder.castView(view, R.id.me_desc_tv, "field 'me_desc_tv'");
    view = finder.findRequiredView(source, R.id.me_name_tv, "field 'me_name_tv'");
    target.me_name_tv = finder.castView(view, R.id.me_name_tv, "field 'me_name_tv'");
    view = finder.findRequiredView(source, R.id.text_industry_type, "field 'text_industry_type'");
    target.text_industry_type = finder.castView(view, R.id.text_industry_type, "field 'text_industry_type'");
    view = finder.findRequiredView(source, R.id.me_company_tv, "field 'me_company_tv'");
    target.me_company_tv = finder.castView(view, R.id.me_company_tv, "field 'me_company_tv'");
    view = finder.findRequiredView(source, R.id.me_title_tv, "field 'me_title_tv'");
    target.me_title_tv = finder.castView(view, R.id.me_title_tv, "field 'me_title_tv'");
    view = finder.findRequiredView(source, R.id.me_auth_iv, "field 'me_auth_iv'");
    target.me_auth_iv = finder.castView(view, R.id.me_auth_iv, "field 'me_auth_iv'");
    view = finder.findRequiredView(source, R.id.job_num_tv, "field 'job_num_tv'");
    target.job_num_tv = finder.castView(view, R.id.job_num_tv, "field 'job_num_tv'");
    view = finder.findRequiredView(source, R.id.edu_num_tv, "field 'edu_num_tv'");
    target.edu_num_tv = finder.castView(view, R.id.edu_num_tv, "field 'edu_num_tv'");
    view = finder.findRequiredView(source, R.id.group_num_tv, "field 'group_num_tv'");
    target.group_num_tv = finder.castView(view, R.id.group_num_tv, "field 'group_num_tv'");
    view = finder.findRequiredView(source, R.id.scroll_me_info, "field 'scroll_me_info'");
    target.scroll_me_info = finder.castView(view, R.id.scroll_me_info, "field 'scroll_me_info'");
    // In this lookup and the next two, the description names the field (mSex, mFriendNums,
    // mFriends) instead of repeating the id, so an error for R.id.image_sex reports 'mSex'.
    view = finder.findRequiredView(source, R.id.image_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.image_sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.text_members_number, "field 'mFriendNums'");
    target.mFriendNums = finder.castView(view, R.id.text_members_number, "field 'mFriendNums'");
    view = finder.findRequiredView(source, R.id.relative_friends, "field 'mFriends'");
    // Stored as the found View without castView, so the field's declared type must accept a plain
    // View; unlike the other fields, no type conversion happens here.
    target.mFriends = view;
    view = finder.findRequiredView(source, R.id.linear_details_show_head, "field 'linear_details_show_head'");
    target.linear_details_show_head = finder.castView(view, R.id.linear_details_show_head, "field 'linear_details_show_head'");
    view = finder.findRequiredView(source, R.id.text_guxiang, "field 'text_guxiang'");
    target.text_guxiang = finder.castView(view, R.id.text_guxiang, "field 'text_guxiang'");
    view = finder.findRequiredView(source, R.id.text_group_top_type, "field 'text_group_top_type'");
    target.text_group_top_type = finder.castView(view, R.id.text_group_top_type, "field 'text_group_top_type'");
    view = finder.findRequiredView(source, R.id.image_details_more_user, "field 'image_details_more_user'");
    target.image_details_more_user = finder.castView(view, R.id.image_details_more_user, "field 'image_details_more_user'");
    // Last of thirty-one lookups; a layout lacking linear_friends fails here with the earlier
    // thirty fields already bound.
    view = finder.findRequiredView(source, R.id.linear_friends, "field 'linear_friends'");
    target.linear_friends = finder.castView(view, R.id.linear_friends, "field 'linear_friends'");
  }

  /**
   * Clears the same thirty-one fields that bind sets, in the same order, so the activity no longer
   * references its views and reading any of them afterwards gives null. It does no lookup, so it
   * also runs cleanly after a bind that stopped partway.
   */
  @Override public void unbind(T target) {
    target.me_info_job_mlv = null;
    target.me_info_edu_mlv = null;
    target.me_info_group_mlv = null;
    target.layout_blur_top = null;
    target.relative_toolsbar = null;
    target.me_qr_code_rl = null;
    target.me_info_edit_ll = null;
    target.me_info_more_ll = null;
    target.me_add_ll = null;
    target.btn_next_step = null;
    target.image_toolsbar_back = null;
    target.me_info_cr = null;
    target.text_group_top_address = null;
    target.me_desc_tv = null;
    target.me_name_tv = null;
    target.text_industry_type = null;
    target.me_company_tv = null;
    target.me_title_tv = null;
    target.me_auth_iv = null;
    target.job_num_tv = null;
    target.edu_num_tv = null;
    target.group_num_tv = null;
    target.scroll_me_info = null;
    target.mSex = null;
    target.mFriendNums = null;
    // mFriends is nulled like the cast fields even though bind stored it uncast.
    target.mFriends = null;
    target.linear_details_show_head = null;
    target.text_guxiang = null;
    target.text_group_top_type = null;
    target.image_details_more_user = null;
    target.linear_friends = null;
  }
}
