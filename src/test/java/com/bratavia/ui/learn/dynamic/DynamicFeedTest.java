package com.bratavia.ui.learn.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.login.LoginActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dynamics feed, all / hot / mine / per content, as its callers open it. */
public class DynamicFeedTest extends AppTest {

    /** Opens the feed the way a caller does: DynamicListActivity.start from a screen, then the started intent. */
    private DynamicListActivity feed(Activity host, int type, int id, boolean hot, String tips) {
        DynamicListActivity.start(host, type, id, hot, tips);
        return open(DynamicListActivity.class, started(host));
    }

    private static List<Integer> ids(Activity feed) {
        ListView list = (ListView) feed.findViewById(R.id.list_public);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((DymicBean) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void feedsAllHotMineAndPerContent() {
        LoginActivity host = signIn();
        // Discover: all dynamics, newest first
        DynamicListActivity all = feed(host, -11, 0, false, "");
        assertEquals("动态", text(all, R.id.customMenu));
        assertEquals(java.util.Arrays.asList(5, 4, 3, 2, 1), ids(all));
        ListView list = (ListView) all.findViewById(R.id.list_public);
        assertEquals("转发给大家看看", text(all, R.id.text_dynamic_item_content));
        // A forward shows the forwarded body, an own dynamic its own (4, with its address)
        View forwardRow = list.getChildAt(0);
        assertTrue(forwardRow.findViewById(R.id.forward_dymic_content).isShown());
        assertFalse(forwardRow.findViewById(R.id.text_dynamic_address).isShown());
        list.setSelection(1);
        settle();
        View ownRow = list.getChildAt(1 - list.getFirstVisiblePosition());
        assertFalse(ownRow.findViewById(R.id.forward_dymic_content).isShown());
        assertEquals("广州", ((TextView) ownRow.findViewById(R.id.text_dynamic_address)).getText().toString());
        assertTrue(ownRow.findViewById(R.id.text_dynamic_address).isShown());
        list.setSelection(0);
        settle();
        // Liking the forward likes the forwarded dynamic (4); both rows show it
        com.bratavia.widgets.CentralCheckTextView like =
                (com.bratavia.widgets.CentralCheckTextView) list.getChildAt(0).findViewById(R.id.text_dynamic_lick);
        click(like);
        assertEquals("点赞成功", toast());
        assertEquals(1, backend.byId("dynamics", 4).getIntValue("likeCount"));
        for (int row = 0; row < 2; row++) {
            like = (com.bratavia.widgets.CentralCheckTextView) list.getAdapter().getView(row, null, list).findViewById(R.id.text_dynamic_lick);
            assertEquals("1", like.getText().toString());
            assertEquals(true, like.isChecked());
        }
        // Tapping a forward opens the forwarded dynamic with the forwarder's content
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = started(all);
        assertEquals(DynamicDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("JUMP_ID", 0));
        assertEquals("张明", detail.<com.bratavia.modle.ForwardContent>getParcelableExtra("forwardContent").getUserName());
        // which shows it as a forward: its body, not an own one
        DynamicDetailsNewActivity forwarded = open(DynamicDetailsNewActivity.class, detail);
        assertEquals("老板的第一堂课，值得反复读", text(forwarded, R.id.forward_dymic_content));
        assertTrue(forwarded.findViewById(R.id.forward_dymic_content).isShown());
        assertFalse(forwarded.findViewById(R.id.text_dynamic_address).isShown());
        // The send icon posts to my own feed
        click(all.findViewById(R.id.image_toolsbar_search));
        Intent send = started(all);
        assertEquals(1, send.getIntExtra("DYNAMIC_TYPE", 0));
        assertEquals(1, send.getIntExtra("JUMP_ID", 0));
        // Discover, hot: most liked and commented first
        assertEquals(1, (int) ids(feed(host, -11, 0, true, "")).get(0));
        // Me: my own dynamics
        DynamicListActivity mine = feed(host, 1, 1, false, "");
        assertEquals("我的动态", text(mine, R.id.customMenu));
        assertEquals(java.util.Arrays.asList(5, 3), ids(mine));
        // A course's dynamics, with the send icon posting about that course
        DynamicListActivity course = feed(host, 6, 1, false, "团队管理的五个基本功");
        assertEquals("微课堂动态", text(course, R.id.customMenu));
        assertEquals(java.util.Arrays.asList(2), ids(course));
        click(course.findViewById(R.id.image_toolsbar_search));
        send = started(course);
        assertEquals(SendDynamicActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(6, send.getIntExtra("DYNAMIC_TYPE", 0));
        assertEquals("团队管理的五个基本功", send.getStringExtra("descText"));
    }
}
