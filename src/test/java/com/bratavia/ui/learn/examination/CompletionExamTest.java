/*
 * Takes a course completion exam through failing, reviewing, retaking and passing. A seeded study
 * log opens the exam button on course 1. takeExam answers both questions through the pager, and
 * the last page's finish button starts the results screen, which is then opened from its intent.
 * The results screen is the starting point for both the review and the retake. page moves the
 * pager and idles the looper so that the fragment at that position exists before its view is read.
 */
package com.bratavia.ui.learn.examination;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.learn.coursedetail.CourseDetailsActivity;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CompletionExamTest extends AppTest {

    /** The view of the exam's question page at the position. */
    private static View page(CourseCompletionExamActivity exam, int position) {
        // The fragment is looked up by list index, which assumes the fragment manager holds them
        // in pager order.
        ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpage);
        pager.setCurrentItem(position);
        // Idling after setCurrentItem lets the pager attach the page before its view is taken.
        ShadowLooper.idleMainLooper();
        return ((CourseQuestionsFragment) exam.getSupportFragmentManager().getFragments().get(position)).getView();
    }

    /** Taps the option at the index (0 = A) on the question page. */
    private void answer(View page, int option) {
        // Option rows are the answer container's children in order, so 1 is B.
        click(((ViewGroup) page.findViewById(R.id.layout_answer_item_content)).getChildAt(option));
    }

    private CourseCompletionExamActivity takeExam(Intent intent, int first, int second) {
        CourseCompletionExamActivity exam = open(CourseCompletionExamActivity.class, intent);
        // The counter shows the total as "/2", so the exam has two questions.
        assertEquals("/2", text(exam, R.id.text_exam_count));
        answer(page(exam, 0), first);
        View last = page(exam, 1);
        // The finish button on the last page stays hidden until an option there is picked.
        assertEquals(View.GONE, last.findViewById(R.id.btn_answer_finish).getVisibility());
        answer(last, second);
        click(last.findViewById(R.id.btn_answer_finish));
        // Finishing closes the exam, and the caller opens the results screen from the intent it
        // started.
        assertTrue(exam.isFinishing());
        return exam;
    }

    @Test
    public void failThenReviewThenRetakeAndPass() {
        // The signed-in user has now watched every video of course 1, so its exam is open.
        JSONObject log = new JSONObject(true);
        log.put("id", 900);
        log.put("userId", 1);
        log.put("courseId", 1);
        log.put("videoId", 103);
        log.put("videoLength", 960);
        log.put("date", "2024-06-06");
        log.put("createTime", "2024-06-06 20:00:00");
        backend.table("studyLogs").add(log);

        Activity host = signIn();
        started(host);
        CourseDetailsActivity.start(host, "1", false);
        CourseDetailsActivity details = open(CourseDetailsActivity.class, started(host));
        assertEquals("开始习题答题", text(details, R.id.btn_details_exercises));
        click(details.findViewById(R.id.btn_details_exercises));

        // A right, then a wrong answer (B is right for the second question).
        CourseCompletionExamActivity exam = takeExam(started(details), 0, 0);
        FinishQuestionsActivity result = open(FinishQuestionsActivity.class, started(exam));
        // One of two right shows 50分, in line with 100分 for two of two after the retake.
        assertEquals("50分", text(result, R.id.text_study_time));
        assertEquals("1题", text(result, R.id.text_study_right));
        assertEquals("1题", text(result, R.id.text_exam_wrong));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.image_exam_success).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.text_re_answer).getVisibility());
        // Classmates who completed the course, and their dynamics.
        assertEquals("1次", text(result, R.id.text_finish_time));
        assertEquals(1, ((LinearLayout) result.findViewById(R.id.linear_details_show_head)).getChildCount());

        // Review: the wrong pick is marked and the right option shows the hint.
        click(result.findViewById(R.id.text_see_answer));
        CourseCompletionExamActivity review = open(CourseCompletionExamActivity.class, started(result));
        assertEquals("结业习题点评", text(review, R.id.text_bar_title));
        assertEquals(View.GONE, review.findViewById(R.id.text_exam_time).getVisibility());
        // Page 1 is the second question, where A was picked. The hint view sits in every option
        // row but is shown only on B.
        ViewGroup options = (ViewGroup) page(review, 1).findViewById(R.id.layout_answer_item_content);
        assertEquals(View.GONE, options.getChildAt(0).findViewById(R.id.text_exam_answer_details).getVisibility());
        TextView hint = (TextView) options.getChildAt(1).findViewById(R.id.text_exam_answer_details);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("复盘从回顾目标开始", hint.getText().toString());

        // Retake, both right: passed, and the app offers to post about it.
        click(result.findViewById(R.id.text_re_answer));
        exam = takeExam(started(result), 0, 1);
        FinishQuestionsActivity passed = open(FinishQuestionsActivity.class, started(exam));
        assertEquals("100分", text(passed, R.id.text_study_time));
        assertEquals(View.VISIBLE, passed.findViewById(R.id.image_exam_success).getVisibility());
        assertEquals(View.INVISIBLE, passed.findViewById(R.id.text_re_answer).getVisibility());
        // The offer to post is started on a delay, so two seconds of looper time run before it is
        // checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(SendDynamicActivity.class.getName(), started(passed).getComponent().getClassName());
    }
}
