/*
 * Connects OverViewVideoAdapter's day label and content container fields to their required views
 * in the day row. bind fails with the quoted field name if an id is missing or holds another
 * class, and unbind nulls both fields.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class OverViewVideoAdapter$$ViewBinder<T extends OverViewVideoAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_course_day, "field 'mTextCourseDay'");
    target.mTextCourseDay = finder.castView(view, R.id.text_course_day, "field 'mTextCourseDay'");
    view = finder.findRequiredView(source, R.id.layout_item_content, "field 'mLayoutItemContent'");
    target.mLayoutItemContent = finder.castView(view, R.id.layout_item_content, "field 'mLayoutItemContent'");
  }

  @Override public void unbind(T target) {
    target.mTextCourseDay = null;
    target.mLayoutItemContent = null;
  }
}
