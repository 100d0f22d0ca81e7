/*
 * Binds the five view fields of MeSignupActivity by resource id. For each one, findRequiredView
 * looks up the id in source and castView assigns the typed view to the field, with the string
 * naming that field in error messages. unbind sets the same five fields to null, so the activity
 * no longer holds its views after unbinding.
 */
package com.bratavia.ui.find.meSignup;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class MeSignupActivity$$ViewBinder<T extends MeSignupActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so the layout must contain all five views.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mSignupMe'");
    target.mSignupMe = finder.castView(view, R.id.list_public, "field 'mSignupMe'");
    view = finder.findRequiredView(source, R.id.linear_me_signup, "field 'mlinear_me_signup'");
    target.mlinear_me_signup = finder.castView(view, R.id.linear_me_signup, "field 'mlinear_me_signup'");
    view = finder.findRequiredView(source, R.id.ll_no_result, "field 'mNoDatas'");
    target.mNoDatas = finder.castView(view, R.id.ll_no_result, "field 'mNoDatas'");
    view = finder.findRequiredView(source, R.id.segment_control, "field 'segment_control'");
    target.segment_control = finder.castView(view, R.id.segment_control, "field 'segment_control'");
  }

  @Override 
  public void unbind(T target) {
    target.mRefresh = null;
    target.mSignupMe = null;
    target.mlinear_me_signup = null;
    target.mNoDatas = null;
    target.segment_control = null;
  }
}
