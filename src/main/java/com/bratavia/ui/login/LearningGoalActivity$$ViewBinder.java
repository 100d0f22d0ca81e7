/*
 * Connects LearningGoalActivity's four checkbox fields and four text fields to layout views
 * through ButterKnife. It also routes clicks on the four option views to the activity's single
 * onClick method. bind does the lookups and attaches the listeners, and unbind clears the same
 * eight fields.
 */
package com.bratavia.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class LearningGoalActivity$$ViewBinder<T extends LearningGoalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this view is bound as a field
    // and also receives a click listener. A failure message for this view therefore covers both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_study_method, "field 'btnStudyMethod' and method 'onClick'");
    target.btnStudyMethod = finder.castView(view, R.id.btn_study_method, "field 'btnStudyMethod'");
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before it
    // re-enables itself on the main thread. Only clicks that get through reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four listeners call the same target.onClick. That method tells the buttons apart
        // with p0.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_btn_study_experience, "field 'btnBtnStudyExperience' and method 'onClick'");
    target.btnBtnStudyExperience = finder.castView(view, R.id.btn_btn_study_experience, "field 'btnBtnStudyExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_study_finish, "field 'btnStudyFinish' and method 'onClick'");
    target.btnStudyFinish = finder.castView(view, R.id.btn_study_finish, "field 'btnStudyFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_study_five, "field 'mBtnStudyFive' and method 'onClick'");
    target.mBtnStudyFive = finder.castView(view, R.id.btn_study_five, "field 'mBtnStudyFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views are bound as fields only, and no click listener is attached to them.
    view = finder.findRequiredView(source, R.id.text_study_five, "field 'mTextStudyFive'");
    target.mTextStudyFive = finder.castView(view, R.id.text_study_five, "field 'mTextStudyFive'");
    view = finder.findRequiredView(source, R.id.text_study_method, "field 'textStudyMethod'");
    target.textStudyMethod = finder.castView(view, R.id.text_study_method, "field 'textStudyMethod'");
    view = finder.findRequiredView(source, R.id.text_study_experience, "field 'textStudyExperience'");
    target.textStudyExperience = finder.castView(view, R.id.text_study_experience, "field 'textStudyExperience'");
    view = finder.findRequiredView(source, R.id.text_study_finish, "field 'textStudyFinish'");
    target.textStudyFinish = finder.castView(view, R.id.text_study_finish, "field 'textStudyFinish'");
  }

  /**
   * Only the fields are set to null here. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.btnStudyMethod = null;
    target.btnBtnStudyExperience = null;
    target.btnStudyFinish = null;
    target.mBtnStudyFive = null;
    target.mTextStudyFive = null;
    target.textStudyMethod = null;
    target.textStudyExperience = null;
    target.textStudyFinish = null;
  }
}
