/*
 * Seeds study logs for three users on different days, then checks the learning ranking by week and
 * by month. Each row is read as rank, name and minutes, where minutes are seconds divided by 60:
 * 1200 s shows 20, 600 s shows 10 and 3000 s shows 50. The log from ten days ago is expected only
 * in the month view, so user 3 appears only after the month tab is picked. Names are read from the
 * backend, not written into the test.
 */
package com.bratavia.ui.learn.learnrank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.entity.Ranking;
import com.bratavia.ui.me.info.PublicUserInfoActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class LearnRankingTest extends AppTest {

    /**
     * Adds one study log. newId gives each call a separate id, and createTime is the given day at
     * 20:00.
     */
    private void studied(int userId, int videoId, int seconds, LocalDate day) {
        JSONObject log = new JSONObject(true);
        log.put("id", backend.newId());
        log.put("userId", userId);
        log.put("videoId", videoId);
        log.put("videoLength", seconds);
        log.put("date", day.toString());
        log.put("createTime", day + " 20:00:00");
        backend.table("studyLogs").add(log);
    }

    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // Starts after the header views, since adapter positions include them. getView builds each
        // row fresh, so rows that are off screen are read too.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(((TextView) row.findViewById(R.id.text_user_ranking)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.text_ranking_name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.text_study_mint)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    public void rankingByWeekAndMonth() {
        studied(2, 101, 1200, LocalDate.now());
        studied(1, 102, 600, LocalDate.now().minusDays(1));
        studied(3, 104, 3000, LocalDate.now().minusDays(10));
        Activity host = signIn();
        started(host);
        LearnRankingActivity.start(host);
        LearnRankingActivity ranking = open(LearnRankingActivity.class, started(host));
        ListView list = (ListView) ranking.findViewById(R.id.list_public);
        String li = backend.find("users", "id", 2).getString("name");
        String zhang = backend.find("users", "id", 1).getString("name");
        String wang = backend.find("users", "id", 3).getString("name");
        // This week: user 2 with 1200 s ranks first, user 1 with 600 s second.
        assertEquals("1 " + li + " 20;2 " + zhang + " 10;", rows(list));

        click(ranking.findViewById(R.id.radio_month));
        assertEquals("1 " + wang + " 50;2 " + li + " 20;3 " + zhang + " 10;", rows(list));

        // performItemClick works with a null view and still reaches the list's item click
        // listener.
        list.performItemClick(null, 1, 0);
        Intent profile = started(ranking);
        assertEquals(PublicUserInfoActivity.class.getName(), profile.getComponent().getClassName());
    }
}
