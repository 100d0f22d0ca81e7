/*
 * Copies views from the activity's layout into its bound fields and clears them again. bind looks
 * up each id with findRequiredView and casts it to the field's type, so a missing view or a wrong
 * type fails at bind time with the field name in the message. The activity triggers bind through
 * ButterKnife.bind(this) in onCreate.
 */
package com.bratavia.ui.find.certifiedTeacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.NestRadioGroup;

public class CertifiedTeacherSerachActivity$$ViewBinder<T extends CertifiedTeacherSerachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_teacher_certified, "field 'mSerachResult'");
    target.mSerachResult = finder.castView(view, R.id.list_teacher_certified, "field 'mSerachResult'");
    view = finder.findRequiredView(source, R.id.text_serach_cancel, "field 'mSerachCancel'");
    target.mSerachCancel = finder.castView(view, R.id.text_serach_cancel, "field 'mSerachCancel'");
    view = finder.findRequiredView(source, R.id.course_one_tv, "field 'mSerachOne'");
    target.mSerachOne = finder.castView(view, R.id.course_one_tv, "field 'mSerachOne'");
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'mSerach'");
    target.mSerach = finder.castView(view, R.id.serch_cont_ed, "field 'mSerach'");
    view = finder.findRequiredView(source, R.id.radio_search_type, "field 'mRadioSearchType'");
    target.mRadioSearchType = finder.castView(view, R.id.radio_search_type, "field 'mRadioSearchType'");
  }

  /**
   * Nulls exactly the five fields that bind set. After this call the activity's view fields must
   * not be used.
   */
  @Override public void unbind(T target) {
    target.mSerachResult = null;
    target.mSerachCancel = null;
    target.mSerachOne = null;
    target.mSerach = null;
    target.mRadioSearchType = null;
  }
}
