/*
 * Walks the think-topic flow: the topic list, one topic's detail and its dynamics, posting a
 * dynamic from there, then the filter tabs and the share popup. The post completes off the main
 * thread, so awaitBackend polls the in-memory backend until the stored row appears. Only then does
 * the test read that row's fields and check the reloaded dynamics list.
 */
package com.bratavia.ui.find.think;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThinkTest extends AppTest {

    @Test
    public void browseTopicsAndPostUnderOne() {
        signIn();
        // A bare activity serves as the context ThinkActivity.start launches from, so
        // started(host) can read the intent it fires.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThinkActivity.start(host);
        ThinkActivity think = open(ThinkActivity.class, started(host));
        // The first topic is the header image; the other topics are rows under it.
        ListView list = (ListView) think.findViewById(R.id.list_public);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // Position 1 skips the header at position 0 and lands on the lone row topic, whose id is
        // passed as the int extra thinkID.
        shadowOf(list).performItemClick(1);
        Intent detailIntent = started(think);
        assertEquals(ThinkDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(2, detailIntent.getIntExtra("thinkID", -1));

        ThinkDetailActivity detail = open(ThinkDetailActivity.class, detailIntent);
        assertEquals("AI时代的管理者", text(detail, R.id.text_deatil_title));
        assertEquals("管理者的新能力", text(detail, R.id.text_mind_title));
        ListView dynamics = (ListView) detail.findViewById(R.id.list_public);
        assertEquals(0, dynamics.getAdapter().getCount() - dynamics.getHeaderViewsCount());

        // Post a dynamic under the topic; the topic's list reloads with it.
        click(detail.findViewById(R.id.send_dynamic));
        Intent sendIntent = started(detail);
        assertEquals(SendDynamicActivity.class.getName(), sendIntent.getComponent().getClassName());
        SendDynamicActivity send = open(SendDynamicActivity.class, sendIntent);
        ((EditText) send.findViewById(R.id.edit_dynamic_content)).setText("机器替代不了判断力");
        click(send.findViewById(R.id.btn_dynamic_send));
        awaitBackend(() -> backend.find("dynamics", "content", "机器替代不了判断力") != null);
        JSONObject posted = backend.find("dynamics", "content", "机器替代不了判断力");
        assertEquals(5, posted.getIntValue("type"));
        // typeId equals the thinkID 2 that the detail screen was opened with.
        assertEquals(2, posted.getIntValue("typeId"));
        // Lets the list reload that follows the send reach the adapter before the rows are
        // counted.
        settle();
        assertEquals(1, dynamics.getAdapter().getCount() - dynamics.getHeaderViewsCount());

        // Filter, then share.
        click(detail.findViewById(R.id.fix_fliter_text));
        assertTrue(detail.findViewById(R.id.fix_fliter_text).isSelected());
        assertFalse(detail.findViewById(R.id.all_fliter_text).isSelected());
        click(detail.findViewById(R.id.share_button));
        assertTrue(shadowOf(detail.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Runs the main looper and waits for the app's work off the main thread until the condition holds. */
    private void awaitBackend(java.util.function.BooleanSupplier done) {
        // Ten-second deadline: if the condition never holds, the loop still ends and the
        // assertions that follow fail instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked because this method declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
        // A final pass runs whatever the last background step posted back to the main thread.
        settle();
    }
}
