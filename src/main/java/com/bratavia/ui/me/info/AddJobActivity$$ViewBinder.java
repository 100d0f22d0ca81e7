/*
 * Connects AddJobActivity's @Bind fields to their views when ButterKnife.bind(this) runs in
 * onCreate, and clears them again in unbind. Each view is looked up by id in the source and cast
 * to the field's type.
 */
package com.bratavia.ui.me.info;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class AddJobActivity$$ViewBinder<T extends AddJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the inflated
    // layout, so the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'start_time_tv'");
    target.start_time_tv = finder.castView(view, R.id.start_time_tv, "field 'start_time_tv'");
    view = finder.findRequiredView(source, R.id.end_tiem_tv, "field 'end_tiem_tv'");
    target.end_tiem_tv = finder.castView(view, R.id.end_tiem_tv, "field 'end_tiem_tv'");
    view = finder.findRequiredView(source, R.id.job_com_title, "field 'job_com_title'");
    target.job_com_title = finder.castView(view, R.id.job_com_title, "field 'job_com_title'");
    view = finder.findRequiredView(source, R.id.job_com_name, "field 'job_com_name'");
    target.job_com_name = finder.castView(view, R.id.job_com_name, "field 'job_com_name'");
    view = finder.findRequiredView(source, R.id.job_del_ll, "field 'job_del_ll'");
    target.job_del_ll = finder.castView(view, R.id.job_del_ll, "field 'job_del_ll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views; any field use after unbind will throw.
    target.start_time_tv = null;
    target.end_tiem_tv = null;
    target.job_com_title = null;
    target.job_com_name = null;
    target.job_del_ll = null;
  }
}
