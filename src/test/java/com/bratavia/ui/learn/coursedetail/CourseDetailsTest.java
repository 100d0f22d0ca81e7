/*
 * Covers the course details screen for two seeded courses. Course 1, which user 1 has joined, is
 * checked for its labels, play, participate and lecturer navigation. Course 2, which user 1 has
 * not joined, refuses to play a video; the test then enrols and quits through the more menu's
 * dialogs. enlist reads courseEnlists rows to confirm each change reached the backend.
 */
package com.bratavia.ui.learn.coursedetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CourseDetailsTest extends AppTest {

    /** Opens a course's details as the recommended list does. */
    private CourseDetailsActivity details(Activity host, String courseId) {
        // details returns the activity opened from the intent this call starts on the host.
        CourseDetailsActivity.start(host, courseId, false);
        return open(CourseDetailsActivity.class, started(host));
    }

    /** Clicks the view in the tree whose text is the given one. */
    static boolean clickText(View root, String text) {
        // Matches only a shown TextView whose text equals the argument exactly, so hidden copies
        // and partial matches are skipped; buttons match too, being TextView subclasses.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first in child order; the first match clicked ends the search, so with
                // duplicate labels only the earliest in the tree is clicked.
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when nothing in the subtree matched, which clickInLatestDialog turns into a
        // failure naming the text.
        return false;
    }

    private void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, clickText(dialog.getWindow().getDecorView(), text));
        // Lets the dialog's action and any backend call it makes finish before the caller asserts.
        settle();
    }

    @Test
    public void courseDetailsAndLecturer() {
        Activity host = signIn();
        // The intent read here is dropped so that details reads the one started for the course.
        started(host);
        CourseDetailsActivity screen = details(host, "1");
        assertEquals("团队管理的五个基本功", text(screen, R.id.text_details_title));
        assertEquals("42分钟 3课时", text(screen, R.id.text_details_duration));
        assertEquals("完成 66%", text(screen, R.id.text_details_level));
        assertEquals("开始学习", text(screen, R.id.btn_details_exercises));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_toolsbar_more).getVisibility());
        assertEquals("1次", text(screen, R.id.text_finish_time));
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.linear_details_show_head)).getChildCount());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycle_details_video)).getAdapter().getItemCount());

        click(screen.findViewById(R.id.btn_details_exercises));
        Intent play = started(screen);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("JUMP_ID", 0));

        click(screen.findViewById(R.id.linear_details_participate));
        assertEquals(DynamicListActivity.class.getName(), started(screen).getComponent().getClassName());

        click(screen.findViewById(R.id.text_details_info));
        LecturerDetailsActivity lecturer = open(LecturerDetailsActivity.class, started(screen));
        assertEquals("赵敏", text(lecturer, R.id.text_lecturer_name));
        assertEquals("敏行教育创始人，十五年管理培训经验", text(lecturer, R.id.text_lecturer_info));
        assertEquals("新任管理者", text(lecturer, R.id.text_lecturer_suit_info));
        assertEquals("每天学习一节，边学边用", text(lecturer, R.id.text_lecturer_suggest_info));
    }

    @Test
    public void enrolThenQuit() {
        Activity host = signIn();
        started(host);
        CourseDetailsActivity screen = details(host, "2");
        assertEquals("报名课程", text(screen, R.id.btn_details_exercises));
        assertEquals(View.GONE, screen.findViewById(R.id.image_toolsbar_more).getVisibility());

        // Not enrolled: a video does not play.
        RecyclerView videos = (RecyclerView) screen.findViewById(R.id.recycle_details_video);
        // A RecyclerView creates no child views until measured and laid out, so without these two
        // calls getChildAt(0) would be null.
        videos.measure(1080, 400);
        videos.layout(0, 0, 1080, 400);
        click(videos.getChildAt(0));
        assertEquals("报名后才可以学习该课程", toast());
        assertNull(started(screen));

        click(screen.findViewById(R.id.btn_details_exercises));
        assertEquals("报名成功", toast());
        // Looks for user 1's enrolment in course 2; non-null means the enrol click reached the
        // backend.
        assertNotNull(enlist(1, 2));
        assertEquals("开始学习", text(screen, R.id.btn_details_exercises));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_toolsbar_more).getVisibility());

        click(screen.findViewById(R.id.image_toolsbar_more));
        clickInLatestDialog("退出课程");
        // The label is clicked twice: first in the more menu, then in the confirmation dialog that
        // click opens.
        clickInLatestDialog("退出课程");
        assertEquals("退出成功", toast());
        assertTrue(screen.isFinishing());
        assertNull(enlist(1, 2));
    }

    private Object enlist(int userId, int courseId) {
        // Returns the first of the user's enrolment rows whose courseId matches, or null when none
        // does.
        for (Object o : backend.where("courseEnlists", "userId", userId)) {
            if (((com.alibaba.fastjson.JSONObject) o).getIntValue("courseId") == courseId) {
                return o;
            }
        }
        return null;
    }
}
