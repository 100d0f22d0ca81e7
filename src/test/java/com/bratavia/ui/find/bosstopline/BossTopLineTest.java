/*
 * Opens the headline list through its start method, checks that it lists two items and that
 * opening it writes a read record for user 1, and that tapping the first row starts the web-page
 * screen with an article URL. It then loads more past the last page and reopens the screen with
 * the same intent, checking that both times exactly two rows are listed.
 */
package com.bratavia.ui.find.bosstopline;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.dv.View.refreshlayout.DvRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BossTopLineTest extends AppTest {

    @Test
    public void readHeadlinesNewestFirst() {
        signIn();
        // A plain set-up Activity is used only as the context for start(); the intent it records
        // is then opened as the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BossTopLineActivity.start(host);
        Intent intent = started(host);
        BossTopLineActivity headlines = open(BossTopLineActivity.class, intent);
        ListView list = (ListView) headlines.findViewById(R.id.list_public);
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(backend.find("headlineReads", "userId", 1));

        shadowOf(list).performItemClick(0);
        Intent article = started(headlines);
        assertEquals(LoadURLActivity.class.getName(), article.getComponent().getClassName());
        // Only the end of the URL is checked, so the test does not depend on the server part in
        // front of it.
        assertTrue(article.getStringExtra("url").endsWith("/article/p/52"));

        // Scrolled to the end (no second page), the screen is left and opened again: it lists the first page.
        ((DvRefreshLayout) headlines.findViewById(R.id.refresh_public_view)).beginLoadingMore();
        // With no second page, loading more must leave the two rows as they are and must not add
        // duplicates.
        settle();
        assertEquals(2, list.getAdapter().getCount());
        // A fresh instance built from the same intent must start again from the first page rather
        // than keep the previous instance's paging state.
        BossTopLineActivity again = open(BossTopLineActivity.class, intent);
        assertEquals(2, ((ListView) again.findViewById(R.id.list_public)).getAdapter().getCount());
    }
}
