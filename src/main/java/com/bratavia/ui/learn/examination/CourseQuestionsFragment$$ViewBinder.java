/*
 * Wires the three views a CourseQuestionsFragment uses from its inflated layout into the
 * fragment's fields, and sends clicks on the finish button to the fragment's onClick. unbind
 * clears those fields again. bind must run before the fragment touches the fields, and a missing
 * id makes findRequiredView fail at bind time.
 */
package com.bratavia.ui.learn.examination;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class CourseQuestionsFragment$$ViewBinder<T extends com.bratavia.ui.learn.examination.CourseQuestionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_exam_questions, "field 'textExamQuestions'");
    target.textExamQuestions = finder.castView(view, R.id.text_exam_questions, "field 'textExamQuestions'");
    view = finder.findRequiredView(source, R.id.layout_answer_item_content, "field 'layoutAnswerItemContent'");
    target.layoutAnswerItemContent = finder.castView(view, R.id.layout_answer_item_content, "field 'layoutAnswerItemContent'");
    view = finder.findRequiredView(source, R.id.btn_answer_finish, "field 'btnAnswerFinish' and method 'onClick'");
    target.btnAnswerFinish = finder.castView(view, R.id.btn_answer_finish, "field 'btnAnswerFinish'");
    // The debouncing listener collapses taps that arrive in quick succession, so one burst of taps
    // on finish reaches onClick, and so uploadData, only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.textExamQuestions = null;
    target.layoutAnswerItemContent = null;
    target.btnAnswerFinish = null;
  }
}
