/*
 * Drives the video player for course 1. It resumes at the last watched lesson and logged position,
 * toggles the overlay controls on taps and writes today's study log when the screen stops. It then
 * switches lessons from the list and checks that watch history lists the video and replays its
 * course. todaysLog ties these checks to the studyLogs rows for user 1 on the current date.
 */
package com.bratavia.ui.learn.coursedetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.me.SeeHistroyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class VideoPlayTest extends AppTest {

    private JSONObject todaysLog(int videoId) {
        for (Object o : backend.where("studyLogs", "videoId", videoId)) {
            JSONObject log = (JSONObject) o;
            // Only user 1's row for today's ISO date counts, so rows from other days or users for
            // the same video are ignored; the first match wins.
            if (log.getIntValue("userId") == 1 && LocalDate.now().toString().equals(log.getString("date"))) {
                return log;
            }
        }
        return null;
    }

    @Test
    public void watchResumesWhereLeftSavesAndReplaysFromHistory() {
        Activity host = signIn();
        started(host);
        VideoPlayActivity.start(host, 1);
        // The controller is kept so the test can later pause, stop, restart and resume the same
        // activity.
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, started(host)).setup();
        settle();
        VideoPlayActivity screen = player.get();
        assertEquals("团队管理的五个基本功", text(screen, R.id.class_name));
        // The last video watched resumes at the position the study log holds (600 s).
        assertEquals("团队管理的五个基本功 第2讲", text(screen, R.id.video_name));
        assertEquals("10:00", text(screen, R.id.play_start));

        // A tap on the video hides the shown controls; a second tap brings them back.
        View title = screen.findViewById(R.id.v_title_layout);
        assertEquals(0f, title.getTranslationY(), 0f);
        click(screen.findViewById(R.id.scaleframelayout));
        // Idling 600 ms on the main looper lets the hide and show animations finish before
        // translationY is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(title.getTranslationY() < 0);
        click(screen.findViewById(R.id.scaleframelayout));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(0f, title.getTranslationY(), 0f);

        // Leaving the screen saves the study time of the current video.
        player.pause().stop();
        settle();
        assertNotNull(todaysLog(102));
        // 600 is the same position shown as 10:00 when the player opened.
        assertEquals(600, todaysLog(102).getIntValue("videoLength"));

        player.restart().resume();
        settle();
        ListView videos = (ListView) screen.findViewById(R.id.list_video);
        assertEquals(3, videos.getAdapter().getCount());
        // Position 2 of the three rows selects the last lesson, whose clock then reads 00:00.
        videos.performItemClick(null, 2, 2);
        settle();
        assertEquals("团队管理的五个基本功 第3讲", text(screen, R.id.video_name));
        assertEquals("00:00", text(screen, R.id.play_start));

        // Watch history (from the Me tab) lists the video last watched first; a row replays its course.
        SeeHistroyActivity.start(host);
        SeeHistroyActivity history = open(SeeHistroyActivity.class, started(host));
        ListView rows = (ListView) history.findViewById(R.id.list_public);
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("团队管理的五个基本功 第2讲", ((android.widget.TextView) first.findViewById(R.id.text_title)).getText().toString());
        // 00:10:00 is the same 600 seconds written as hours, minutes and seconds.
        assertEquals("已看00:10:00", ((android.widget.TextView) first.findViewById(R.id.text_see_loth)).getText().toString());
        click(first.findViewById(R.id.linear_history));
        Intent replay = started(history);
        assertEquals(VideoPlayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(1, replay.getIntExtra("JUMP_ID", 0));
    }
}
