/*
 * Exercises the study-plan flow: choosing a direction and stage, picking today as the start day,
 * then checking the stored plan and the schedule's day cards. From a course card it opens course
 * mode, where the exam and playback are refused, and sets and clears a reminder. It then quits the
 * plan back to the home screen and checks that a schedule with no plan closes after its notice. A
 * separate test checks the start-day format in English. plan reads user 1's curriculums row after
 * each step.
 */
package com.bratavia.ui.learn.customcourse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.login.LearningGoalActivity;
import com.bratavia.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** These read the screens' labels in Chinese, so they run in that locale unless a test says otherwise. */
@Config(qualifiers = "zh-rCN")
public class StudyPlanTest extends AppTest {

    /**
     * Depth-first; clicks the first TextView whose text equals the argument, shown or not, and
     * returns false if none matches.
     */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, clickText(dialog.getWindow().getDecorView(), text));
        // Lets the clicked action finish before the next lookup, which matters when that action
        // opens a second dialog, as the quit flow does.
        settle();
    }

    /** The course rows of the day card at the position (0 = first day). */
    private static LinearLayout dayCourses(ListView list, int day) {
        // Header rows come first in the adapter, so the day index is shifted past them before the
        // card is built.
        View card = list.getAdapter().getView(day + list.getHeaderViewsCount(), null, list);
        return (LinearLayout) card.findViewById(R.id.layout_item_content);
    }

    private JSONObject plan() {
        // Returns user 1's plan row, or null once the plan has been quit.
        return backend.find("curriculums", "userId", 1);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void startDayIsReadInAnyLocale() {
        Activity host = signIn();
        LearnDirectionTimeActivity.start(host);
        LearnDirectionTimeActivity day = open(LearnDirectionTimeActivity.class, started(host));
        click(day.findViewById(R.id.btn_next_step));
        assertEquals(LocalDate.now() + " 00:00:00", started(day).getStringExtra("JUMP_ID"));
    }

    @Test
    public void customisePlanOpenItsCourseSetReminderAndQuit() {
        Activity host = signIn();
        started(host);
        // Direction, then stage, then the start day.
        LearningGoalActivity.start(host, LearningGoalActivity.learingGoal);
        LearningGoalActivity direction = open(LearningGoalActivity.class, started(host));
        assertEquals("营销方向", text(direction, R.id.btn_btn_study_experience));
        click(direction.findViewById(R.id.btn_btn_study_experience));
        LearningGoalActivity stage = open(LearningGoalActivity.class, started(direction));
        click(stage.findViewById(R.id.btn_study_method));
        LearnDirectionTimeActivity day = open(LearnDirectionTimeActivity.class, started(stage));
        click(day.findViewById(R.id.btn_next_step));
        Intent next = started(day);
        assertEquals(LocalDate.now() + " 00:00:00", next.getStringExtra("JUMP_ID"));

        ClassScheduleActivity schedule = open(ClassScheduleActivity.class, next);
        // The plan row exists once the start day is confirmed; its direction and stage ids come
        // from the two buttons clicked above.
        assertEquals(22, plan().getIntValue("courseOrientationId"));
        assertEquals(1, plan().getIntValue("courseStageId"));
        View top = schedule.findViewById(R.id.text_details_title).getRootView();
        assertEquals("营销方向·入门阶段", ((TextView) top.findViewById(R.id.text_details_title)).getText().toString());
        ListView days = (ListView) schedule.findViewById(R.id.list_public);
        assertEquals(2, days.getAdapter().getCount() - days.getHeaderViewsCount());
        View firstDay = days.getAdapter().getView(days.getHeaderViewsCount(), null, days);
        assertEquals(LocalDate.now().toString(), ((TextView) firstDay.findViewById(R.id.text_schedule_date)).getText().toString());
        assertEquals(View.VISIBLE, firstDay.findViewById(R.id.text_schedule_tady).getVisibility());
        assertEquals(2, dayCourses(days, 0).getChildCount());

        // A course not started yet: its exam is not open, and it opens in course mode.
        View course = dayCourses(days, 0).getChildAt(0);
        assertEquals("从0到1搭建营销体系", ((TextView) course.findViewById(R.id.text_schedule_title_top)).getText().toString());
        click(course.findViewById(R.id.text_schedule_exercises_top));
        assertEquals("该课程还没有学习完成，暂不能结业答题", toast());
        // Tapping the card reopens the schedule screen in course mode: JUMP_TYPE is true and the
        // course id goes as the string "2".
        click(course);
        Intent courseMode = started(schedule);
        assertTrue(courseMode.getBooleanExtra("JUMP_TYPE", false));
        assertEquals("2", courseMode.getStringExtra("JUMP_ID"));
        ClassScheduleActivity mode = open(ClassScheduleActivity.class, courseMode);
        ((ListView) mode.findViewById(R.id.list_public)).performItemClick(null, 0, 0);
        assertNull("the course header opens nothing", started(mode));
        TextView startDay = (TextView) mode.getWindow().getDecorView().findViewById(R.id.text_schedule_start_time);
        // The label must begin with the zero-padded month and day, e.g. 03月07日 on 7 March.
        assertTrue(startDay.getText().toString(), startDay.getText().toString().startsWith(
                String.format("%02d月%02d日", LocalDate.now().getMonthValue(), LocalDate.now().getDayOfMonth())));
        RecyclerView videos = (RecyclerView) mode.getWindow().getDecorView().findViewById(R.id.recycle_details_video);
        // Measure and layout make the RecyclerView create its first child so it can be clicked.
        videos.measure(1080, 400);
        videos.layout(0, 0, 1080, 400);
        click(videos.getChildAt(0));
        assertEquals("该定制课程不可以播放", toast());

        // Reminder: switch on, pick the time, confirm; then switch off.
        View decor = mode.getWindow().getDecorView();
        click(decor.findViewById(R.id.switch_remind_time));
        click(decor.findViewById(R.id.linear_schedule_remind_time));
        // The time picker is a popup window, not a dialog, so it is taken from the application's
        // latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.dialog_ok));
        assertEquals("设置提醒时间成功", toast());
        String shown = ((TextView) decor.findViewById(R.id.text_schedule_remind_time)).getText().toString();
        // The shown time is hours:minutes; the stored reminder for course 2 is that time
        // zero-padded with seconds, e.g. 8:30 shown must be stored as 08:30:00.
        String[] hm = shown.split(":");
        assertEquals(String.format("%02d:%02d:00", Integer.parseInt(hm[0]), Integer.parseInt(hm[1])),
                plan().getJSONObject("reminders").getString("2"));
        click(decor.findViewById(R.id.switch_remind_time));
        assertEquals("取消设置提醒时间成功", toast());
        // Switching off removes key "2" from reminders, so getString returns null.
        assertNull(plan().getJSONObject("reminders").getString("2"));

        // Quit the plan from the schedule: back to the home screen; the plan is gone.
        click(schedule.getWindow().getDecorView().findViewById(R.id.image_toolsbar_more));
        // Clicked twice: once in the more menu and once in the confirmation that click opens.
        clickInLatestDialog("退出课程表");
        clickInLatestDialog("退出课程表");
        assertEquals("课程退出成功", toast());
        assertEquals(MainActivity.class.getName(), started(schedule).getComponent().getClassName());
        assertNull(plan());

        // With no plan, the schedule says so and closes when that notice goes.
        ClassScheduleActivity.start(host, false, "");
        ClassScheduleActivity none = open(ClassScheduleActivity.class, started(host));
        Dialog notice = ShadowDialog.getLatestDialog();
        // Clicking the notice's text dismisses it, and the next lines check that the dismissal
        // also finishes the screen.
        assertTrue(clickText(notice.getWindow().getDecorView(), "你还没有定制课程表"));
        settle();
        assertFalse(notice.isShowing());
        assertTrue(none.isFinishing());
    }
}
