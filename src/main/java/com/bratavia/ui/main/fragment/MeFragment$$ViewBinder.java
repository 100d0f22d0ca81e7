/*
 * Binds MeFragment's view fields to views found in a layout hierarchy, and later clears them. bind
 * finds each required view by its resource id in source, casts it to the field's declared type and
 * stores it on target. unbind sets each of those fields back to null. bind has to run on an
 * inflated hierarchy before MeFragment touches its fields, and unbind ends that window.
 */
package com.bratavia.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

/**
 * The type bound T lets the same binder fill the fields of MeFragment or of any subclass of it,
 * since only fields declared on MeFragment are touched.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch holder reused for every lookup. Each pair of lines below finds one view in
    // source by id and then assigns it to the matching field on target.
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that error. Ids and field names can differ, as with me_set_rl bound to 'mMeSet'.
    view = finder.findRequiredView(source, R.id.create_group_tv, "field 'create_group_tv'");
    // castView converts the found view to the field's declared type, here TextView. If the layout
    // holds a different widget under this id, binding fails at this point rather than later in
    // fragment code.
    target.create_group_tv = finder.castView(view, R.id.create_group_tv, "field 'create_group_tv'");
    view = finder.findRequiredView(source, R.id.load_url_tv, "field 'load_url_tv'");
    target.load_url_tv = finder.castView(view, R.id.load_url_tv, "field 'load_url_tv'");
    view = finder.findRequiredView(source, R.id.my_group_tv, "field 'my_group_tv'");
    target.my_group_tv = finder.castView(view, R.id.my_group_tv, "field 'my_group_tv'");
    view = finder.findRequiredView(source, R.id.me_set_rl, "field 'mMeSet'");
    target.mMeSet = finder.castView(view, R.id.me_set_rl, "field 'mMeSet'");
    view = finder.findRequiredView(source, R.id.me_info_ll, "field 'me_info_ll'");
    target.me_info_ll = finder.castView(view, R.id.me_info_ll, "field 'me_info_ll'");
    view = finder.findRequiredView(source, R.id.relative_me_signup, "field 'mMeSignup'");
    target.mMeSignup = finder.castView(view, R.id.relative_me_signup, "field 'mMeSignup'");
    view = finder.findRequiredView(source, R.id.me_info_cr, "field 'me_info_cr'");
    target.me_info_cr = finder.castView(view, R.id.me_info_cr, "field 'me_info_cr'");
    view = finder.findRequiredView(source, R.id.me_name_tv, "field 'me_name_tv'");
    target.me_name_tv = finder.castView(view, R.id.me_name_tv, "field 'me_name_tv'");
    view = finder.findRequiredView(source, R.id.me_job_tv, "field 'me_job_tv'");
    target.me_job_tv = finder.castView(view, R.id.me_job_tv, "field 'me_job_tv'");
    view = finder.findRequiredView(source, R.id.me_auth_tv, "field 'me_auth_tv'");
    target.me_auth_tv = finder.castView(view, R.id.me_auth_tv, "field 'me_auth_tv'");
    view = finder.findRequiredView(source, R.id.me_authentication_rl, "field 'me_authentication_rl'");
    target.me_authentication_rl = finder.castView(view, R.id.me_authentication_rl, "field 'me_authentication_rl'");
    view = finder.findRequiredView(source, R.id.is_auth_iv, "field 'is_auth_iv'");
    target.is_auth_iv = finder.castView(view, R.id.is_auth_iv, "field 'is_auth_iv'");
    view = finder.findRequiredView(source, R.id.me_group_layout, "field 'me_group_layout'");
    // No cast is needed here, because me_group_layout and the two layouts after it are declared as
    // plain View on the fragment.
    target.me_group_layout = view;
    view = finder.findRequiredView(source, R.id.me_classmate_layout, "field 'me_classmate_layout'");
    target.me_classmate_layout = view;
    view = finder.findRequiredView(source, R.id.relative_me_dynamic, "field 'relative_me_dynamic'");
    target.relative_me_dynamic = view;
    view = finder.findRequiredView(source, R.id.relative_learn_overview, "field 'mLeranOverview'");
    target.mLeranOverview = finder.castView(view, R.id.relative_learn_overview, "field 'mLeranOverview'");
    view = finder.findRequiredView(source, R.id.text_my_classmate, "field 'text_my_classmate'");
    target.text_my_classmate = finder.castView(view, R.id.text_my_classmate, "field 'text_my_classmate'");
    view = finder.findRequiredView(source, R.id.text_my_spheres, "field 'text_my_spheres'");
    target.text_my_spheres = finder.castView(view, R.id.text_my_spheres, "field 'text_my_spheres'");
    view = finder.findRequiredView(source, R.id.text_my_dynamic, "field 'text_my_dynamic'");
    target.text_my_dynamic = finder.castView(view, R.id.text_my_dynamic, "field 'text_my_dynamic'");
    view = finder.findRequiredView(source, R.id.text_my_shop, "field 'text_my_shop'");
    target.text_my_shop = finder.castView(view, R.id.text_my_shop, "field 'text_my_shop'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_search, "field 'image_toolsbar_search'");
    target.image_toolsbar_search = finder.castView(view, R.id.image_toolsbar_search, "field 'image_toolsbar_search'");
    view = finder.findRequiredView(source, R.id.text_memeber, "field 'text_memeber'");
    target.text_memeber = finder.castView(view, R.id.text_memeber, "field 'text_memeber'");
    view = finder.findRequiredView(source, R.id.relative_me_history, "field 'relative_me_history'");
    target.relative_me_history = finder.castView(view, R.id.relative_me_history, "field 'relative_me_history'");
    view = finder.findRequiredView(source, R.id.relative_me_businesscollege, "field 'relative_me_businesscollege'");
    target.relative_me_businesscollege = finder.castView(view, R.id.relative_me_businesscollege, "field 'relative_me_businesscollege'");
    view = finder.findRequiredView(source, R.id.text_share, "field 'text_share'");
    target.text_share = finder.castView(view, R.id.text_share, "field 'text_share'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order. Once unbind runs, fragment code
    // that reads these fields (click handling, network callbacks) gets null, so such reads belong
    // between bind and unbind.
    target.create_group_tv = null;
    target.load_url_tv = null;
    target.my_group_tv = null;
    target.mMeSet = null;
    target.me_info_ll = null;
    target.mMeSignup = null;
    target.me_info_cr = null;
    target.me_name_tv = null;
    target.me_job_tv = null;
    target.me_auth_tv = null;
    target.me_authentication_rl = null;
    target.is_auth_iv = null;
    target.me_group_layout = null;
    target.me_classmate_layout = null;
    target.relative_me_dynamic = null;
    target.mLeranOverview = null;
    target.text_my_classmate = null;
    target.text_my_spheres = null;
    target.text_my_dynamic = null;
    target.text_my_shop = null;
    target.image_toolsbar_search = null;
    target.text_memeber = null;
    target.relative_me_history = null;
    target.relative_me_businesscollege = null;
    target.text_share = null;
  }
}
