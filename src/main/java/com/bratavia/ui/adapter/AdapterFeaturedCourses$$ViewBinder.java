/*
 * Wires the three view fields of an AdapterFeaturedCourses holder to the views with matching ids
 * under the given source, and unbind sets them back to null. bind must run before showData touches
 * those fields.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class AdapterFeaturedCourses$$ViewBinder<T extends AdapterFeaturedCourses> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing. castView
    // then casts to the field's type, which for this field is a CheckBox.
    view = finder.findRequiredView(source, R.id.text_course_name, "field 'textCourseName'");
    target.textCourseName = finder.castView(view, R.id.text_course_name, "field 'textCourseName'");
    view = finder.findRequiredView(source, R.id.image_course_difficulty, "field 'imageCourseDifficulty'");
    target.imageCourseDifficulty = finder.castView(view, R.id.image_course_difficulty, "field 'imageCourseDifficulty'");
    view = finder.findRequiredView(source, R.id.text_course_number, "field 'textCourseNumber'");
    target.textCourseNumber = finder.castView(view, R.id.text_course_number, "field 'textCourseNumber'");
  }

  @Override public void unbind(T target) {
    target.textCourseName = null;
    target.imageCourseDifficulty = null;
    target.textCourseNumber = null;
  }
}
