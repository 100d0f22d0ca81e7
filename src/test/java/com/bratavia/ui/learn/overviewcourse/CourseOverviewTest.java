/*
 * Checks the study overview by day, week, month and all time, and sharing it as an image. Picking
 * a period reloads a bar chart that smooth-scrolls to its newest bar. No frames are drawn in the
 * test, so centreLatestBar jumps the scroll to that bar's middle, which selects the bar and
 * updates the totals. period waits past a 500 ms click guard before each tap. The second test only
 * checks that two screens open without an intent.
 */
package com.bratavia.ui.learn.overviewcourse;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.learn.CustomizedCoursesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseOverviewTest extends AppTest {

    /** Picks a period (past the 500 ms click guard); the chart then centres its latest bar. */
    private void period(Activity screen, int id) {
        // 600 ms of looper time passes first, more than the 500 ms guard, so the click is not
        // dropped as a repeat.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(screen.findViewById(id));
        centreLatestBar(screen);
    }

    /**
     * The chart centres its latest bar with a smooth scroll, which runs only as frames are drawn; none are
     * drawn here, so the scroll is brought to where it ends (the bar's middle), which selects that bar.
     */
    private void centreLatestBar(Activity screen) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        BarHorizontalScrollView chart = (BarHorizontalScrollView) screen.findViewById(R.id.barchart);
        int bars = bars(chart);
        // One bar's stride in pixels: the bar width plus a margin on each side, in dp, times
        // density, rounded by adding 0.5 before the int cast.
        int stride = (int) (screen.getResources().getDisplayMetrics().density
                * (BarHorizontalScrollView.BAR_WIDTH + 2 * BarHorizontalScrollView.BAR_LEFT_RIGHT_MARGIN) + 0.5f);
        // stride * bars is the right edge of the last bar, and taking off half a stride lands on
        // its middle. For example, 7 bars with a 100 px stride give 700 - 50 = 650.
        chart.scrollTo(stride * bars - stride / 2, 0);
        settle();
    }

    private static int bars(BarHorizontalScrollView chart) {
        // Only BarView children of the scroll view's single row are counted as bars.
        ViewGroup row = (ViewGroup) chart.getChildAt(0);
        int n = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            n += row.getChildAt(i) instanceof BarView ? 1 : 0;
        }
        return n;
    }

    private static String plain(Activity screen, int id) {
        // Spaces are stripped so only the number and its unit are compared.
        return text(screen, id).replace(" ", "");
    }

    @Test
    public void overviewByDayWeekMonthAllAndShareImage() {
        // A 1200-second log dated today, which is 20 minutes, added to the seeded data.
        JSONObject log = new JSONObject(true);
        log.put("id", 900);
        log.put("userId", 1);
        log.put("courseId", 1);
        log.put("videoId", 103);
        log.put("videoLength", 1200);
        log.put("date", LocalDate.now().toString());
        log.put("createTime", LocalDate.now() + " 08:00:00");
        backend.table("studyLogs").add(log);

        Activity host = signIn();
        started(host);
        CourseOverviewActivity.start(host);
        CourseOverviewActivity screen = open(CourseOverviewActivity.class, started(host));
        centreLatestBar(screen);
        // Today is selected: its minutes and the videos watched.
        assertTrue(text(screen, R.id.text_overview_today), text(screen, R.id.text_overview_today).startsWith("今天("));
        assertEquals("20分钟", plain(screen, R.id.text_study_time));
        ListView list = (ListView) screen.findViewById(R.id.list_public);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());

        period(screen, R.id.radio_overview_week);
        assertTrue(text(screen, R.id.text_overview_today).startsWith("本周("));
        assertEquals("20分钟", plain(screen, R.id.text_study_time));
        assertEquals("1天", plain(screen, R.id.text_study_day));

        period(screen, R.id.radio_overview_month);
        assertTrue(text(screen, R.id.text_overview_today).startsWith("本月("));

        period(screen, R.id.radio_overview_all);
        assertEquals("已在BossApp累计学习", text(screen, R.id.text_overview_today));
        // All time shows 42 minutes over 3 days, so the seeded data adds 22 minutes on 2 other
        // days.
        assertEquals("42分钟", plain(screen, R.id.text_study_time));
        assertEquals("3天", plain(screen, R.id.text_study_day));
        assertEquals("1天/2天", text(screen, R.id.text_learn_days));

        // Share as an image: the card shows the totals; no share client is on this device.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // The share card is a popup window, reached as the application's latest popup.
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("已在BossApp累计学习", ((android.widget.TextView) card.findViewById(R.id.text_learn_title)).getText().toString());
        // Another 600 ms passes before the tap, as in period.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(card.findViewById(R.id.image_share_wechat));
        // The card is saved as this image file before sharing, and the file remains even though
        // the share then fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SHARE_MY_LEARE.png").isFile());
        assertEquals(screen.getString(R.string.ssdk_oks_share_failed), toast());
    }

    @Test
    public void unreferencedScreensOpen() {
        signIn();
        // Opened without an intent. After 200 ms of looper time the prototype's chart holds 7
        // bars.
        CourseOverviewNewActivity prototype = open(CourseOverviewNewActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        BarHorizontalScrollView bars = (BarHorizontalScrollView) prototype.findViewById(R.id.bar);
        assertEquals(7, bars(bars));
        CustomizedCoursesActivity customized = open(CustomizedCoursesActivity.class);
        assertNotNull(customized.findViewById(R.id.list_public));
    }
}
