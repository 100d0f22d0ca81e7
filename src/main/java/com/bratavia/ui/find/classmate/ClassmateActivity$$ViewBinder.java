/*
 * Links ClassmateActivity's six annotated view fields to views found by id, and clears the links
 * again. bind looks up each id with findRequiredView, which fails with the field's name in its
 * message if the view is missing, then castView stores the view in the typed target field.
 */
package com.bratavia.ui.find.classmate;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class ClassmateActivity$$ViewBinder<T extends com.bratavia.ui.find.classmate.ClassmateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_classmate_serach, "field 'linear_classmate_serach'");
    target.linear_classmate_serach = finder.castView(view, R.id.linear_classmate_serach, "field 'linear_classmate_serach'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mCertifiedBoss'");
    target.mCertifiedBoss = finder.castView(view, R.id.list_public, "field 'mCertifiedBoss'");
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_scon, "field 'image_toolsbar_scon'");
    target.image_toolsbar_scon = finder.castView(view, R.id.image_toolsbar_scon, "field 'image_toolsbar_scon'");
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'text_cancel'");
    target.text_cancel = finder.castView(view, R.id.text_cancel, "field 'text_cancel'");
  }

  @Override
  public void unbind(T target) {
    // unbind sets the same six fields to null, so the activity stops holding references to its
    // views.
    target.linear_classmate_serach = null;
    target.mRefresh = null;
    target.mCertifiedBoss = null;
    target.serch_cont_ed = null;
    target.image_toolsbar_scon = null;
    target.text_cancel = null;
  }
}
