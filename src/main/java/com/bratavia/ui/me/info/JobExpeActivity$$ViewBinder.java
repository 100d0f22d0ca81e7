/*
 * Sets job_expe_lv from the JobExpeActivity layout, failing with the field name if that id is
 * missing or not a ListView, and nulls it again on unbind.
 */
package com.bratavia.ui.me.info;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class JobExpeActivity$$ViewBinder<T extends JobExpeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.job_expe_lv, "field 'job_expe_lv'");
    target.job_expe_lv = finder.castView(view, R.id.job_expe_lv, "field 'job_expe_lv'");
  }

  @Override public void unbind(T target) {
    target.job_expe_lv = null;
  }
}
