/*
 * Browses recommended courses and narrows them with the objective, difficulty and sort popups.
 * Each filter button opens a popup window whose list is found as the latest popup. pick builds the
 * row for a position and taps its name, standing in for a user's touch. Filters combine, so
 * objective plus difficulty can leave the list empty, and position 0 in both brings back all four
 * courses. Opening a course passes its id as a string extra.
 */
package com.bratavia.ui.learn.recommendcourse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.entity.CourseList;
import com.bratavia.ui.learn.coursedetail.CourseDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecommendCourseTest extends AppTest {

    /** The list the filter popup shows now. */
    private static ListView popupList() {
        // Only the newest popup is read, so this must be called right after the button that opens
        // it.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.view_public_list);
    }

    /** Taps the option at the position in the filter popup, as a user taps its row. */
    private void pick(ListView options, int position) {
        // The row is built from the adapter, not taken from the screen, so any position can be
        // tapped whether or not it is laid out.
        View row = options.getAdapter().getView(position, null, options);
        click(row.findViewById(R.id.text_course_name));
    }

    private static String titles(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(((CourseList) list.getAdapter().getItem(i)).getMainTitle()).append(';');
        }
        return out.toString();
    }

    @Test
    public void browseFilterAndOpenACourse() {
        Activity host = signIn();
        started(host);
        RecommendCourseActivity.start(host, 2);
        RecommendCourseActivity screen = open(RecommendCourseActivity.class, started(host));
        ListView courses = (ListView) screen.findViewById(R.id.list_public);
        assertEquals(4, courses.getAdapter().getCount());

        // Learning objective: the options come from the server, the first being "全部".
        click(screen.findViewById(R.id.radio_recommend_target));
        ListView options = popupList();
        // Five options: 全部 at 0, then four objectives from the server, the last being 掌握财务知识 with
        // 1 course.
        assertEquals(5, options.getAdapter().getCount());
        View row = options.getAdapter().getView(4, null, options);
        assertEquals("掌握财务知识", ((CheckBox) row.findViewById(R.id.text_course_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.text_course_number)).getText().toString());
        pick(options, 4);
        assertEquals("掌握财务知识", text(screen, R.id.radio_recommend_target));
        assertEquals("老板必懂的财务报表;", titles(courses));

        // Difficulty on top of it: no course of that objective is "挑战".
        click(screen.findViewById(R.id.radio_recommend_difficulty));
        // Difficulty position 5 is 挑战, which leaves no course under the chosen objective.
        pick(popupList(), 5);
        assertEquals("挑战", text(screen, R.id.radio_recommend_difficulty));
        assertEquals("", titles(courses));

        // Back to all objectives and difficulties, most popular first.
        click(screen.findViewById(R.id.radio_recommend_target));
        pick(popupList(), 0);
        // Position 0 puts the button back to its default label and does not show 全部.
        assertEquals("学习目标", text(screen, R.id.radio_recommend_target));
        click(screen.findViewById(R.id.radio_recommend_difficulty));
        pick(popupList(), 0);
        click(screen.findViewById(R.id.radio_recommend_sort));
        // Sort position 2 puts 团队管理的五个基本功 first among all four courses.
        pick(popupList(), 2);
        assertEquals(4, courses.getAdapter().getCount());
        assertEquals("团队管理的五个基本功", ((CourseList) courses.getAdapter().getItem(0)).getMainTitle());

        courses.performItemClick(null, 0, 0);
        Intent next = started(screen);
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The course id goes in the intent as the string "1", not as an int.
        assertEquals("1", next.getStringExtra("JUMP_ID"));
    }
}
