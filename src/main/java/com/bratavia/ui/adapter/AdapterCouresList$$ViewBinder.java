/*
 * ButterKnife binder for AdapterCouresList. bind looks up the three required views by id in the
 * given source and casts each into the holder's matching field, so a row layout missing one of
 * these ids fails when bind runs. unbind sets the fields back to null.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class AdapterCouresList$$ViewBinder<T extends AdapterCouresList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_course_name, "field 'textCourseName'");
    target.textCourseName = finder.castView(view, R.id.text_course_name, "field 'textCourseName'");
    view = finder.findRequiredView(source, R.id.image_course_difficulty, "field 'imageCourseDifficulty'");
    target.imageCourseDifficulty = finder.castView(view, R.id.image_course_difficulty, "field 'imageCourseDifficulty'");
    view = finder.findRequiredView(source, R.id.text_course_number, "field 'textCourseNumber'");
    target.textCourseNumber = finder.castView(view, R.id.text_course_number, "field 'textCourseNumber'");
  }

  /**
   * Clears the view references so the holder no longer points into the row it was bound to.
   */
  @Override public void unbind(T target) {
    target.textCourseName = null;
    target.imageCourseDifficulty = null;
    target.textCourseNumber = null;
  }
}
