/*
 * Assigns job_expe_lv from the EduExpeActivity layout on bind, failing with the field name if the
 * id is absent or not a ListView, and clears it on unbind; add_job_ll is not handled here.
 */
package com.bratavia.ui.me.info;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class EduExpeActivity$$ViewBinder<T extends EduExpeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.job_expe_lv, "field 'job_expe_lv'");
    target.job_expe_lv = finder.castView(view, R.id.job_expe_lv, "field 'job_expe_lv'");
  }

  @Override public void unbind(T target) {
    target.job_expe_lv = null;
  }
}
