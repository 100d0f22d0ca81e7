/*
 * Connects the six views that CertifiedBossSerachActivity declares with @Bind to its fields by
 * resource id, and clears them again on unbind.
 */
package com.bratavia.ui.find.certifiedBoss;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.widgets.NestRadioGroup;

public class CertifiedBossSerachActivity$$ViewBinder<T extends CertifiedBossSerachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For each id, findRequiredView looks up the view and castView assigns it to the typed field.
    // The quoted field name is the label the finder uses when a view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.list_teacher_certified, "field 'mSerachResult'");
    target.mSerachResult = finder.castView(view, R.id.list_teacher_certified, "field 'mSerachResult'");
    view = finder.findRequiredView(source, R.id.text_serach_cancel, "field 'mSerachCancel'");
    target.mSerachCancel = finder.castView(view, R.id.text_serach_cancel, "field 'mSerachCancel'");
    view = finder.findRequiredView(source, R.id.course_one_tv, "field 'mBtnSearchWithCity'");
    target.mBtnSearchWithCity = finder.castView(view, R.id.course_one_tv, "field 'mBtnSearchWithCity'");
    view = finder.findRequiredView(source, R.id.course_two_tv, "field 'mBtnSearchWithPress'");
    target.mBtnSearchWithPress = finder.castView(view, R.id.course_two_tv, "field 'mBtnSearchWithPress'");
    view = finder.findRequiredView(source, R.id.radio_search_type, "field 'mRadioSearchType'");
    target.mRadioSearchType = finder.castView(view, R.id.radio_search_type, "field 'mRadioSearchType'");
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'mSerach'");
    target.mSerach = finder.castView(view, R.id.serch_cont_ed, "field 'mSerach'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field, so the activity holds no view references after unbinding.
    target.mSerachResult = null;
    target.mSerachCancel = null;
    target.mBtnSearchWithCity = null;
    target.mBtnSearchWithPress = null;
    target.mRadioSearchType = null;
    target.mSerach = null;
  }
}
