/*
 * Drives the classmate and group list screens against the base test's fake backend, checking what
 * a row click and each swipe-menu button start or store. The helpers chain: row() asks the list's
 * adapter for each data row and uses find() to match a shown name; menu() clicks a titled button
 * inside that row's swipe menu; inDialog() clicks a text in the dialog the button opened. Each
 * step calls settle() before the test reads the list or the backend. pair() looks a friendship up
 * from either side, so assertions don't depend on which user the stored link starts from.
 */
package com.bratavia.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.classmate.PhoneContactActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.field.GroupManagerActivity;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.dv.View.swipemenulistview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyListsTest extends AppTest {

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; a
     * substring does not match, and null means no view in the tree shows it.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the given list that shows the given name, as the list's adapter makes it. */
    private static SwipeMenuLayout row(Activity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.swipe_list_spheres);
        // Starting at the header count skips header views, so only adapter rows built from list
        // data are searched.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // Passing no view to recycle asks the adapter for a new row each time, so the search
            // covers every data row whether or not the ListView has laid it out.
            View v = list.getAdapter().getView(i, null, list);
            if (v instanceof SwipeMenuLayout && find(v, name) != null) {
                return (SwipeMenuLayout) v;
            }
        }
        return null;
    }

    /** Clicks the swipe-menu button with the given title in the row showing the given name. */
    private void menu(Activity activity, String name, String button) {
        // Searching only the menu view keeps a row's content from matching a button title. If no
        // row shows the name, row() returns null and this throws instead of failing the assertion;
        // performClick must report a listener for the assertion to pass.
        assertTrue(find(row(activity, name).getMenuView(), button).performClick());
        settle();
    }

    private void inDialog(String text) {
        // Uses the most recently shown dialog; if the text is absent, v is null and the click
        // throws.
        TextView v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        v.performClick();
        settle();
    }

    private JSONObject pair(int a, int b) {
        for (Object o : backend.table("friends")) {
            JSONObject f = (JSONObject) o;
            // && binds tighter than ||, so this matches a→b or b→a; the first matching entry wins.
            if (f.getIntValue("userId") == a && f.getIntValue("friendId") == b || f.getIntValue("userId") == b && f.getIntValue("friendId") == a) {
                return f;
            }
        }
        return null;
    }

    private <T extends Activity> T screen(Class<T> type, Intent intent) {
        T a = open(type, intent);
        settle();
        return a;
    }

    @Test
    public void classmatesOpenReportBlockDeleteAdd() {
        signIn();
        // Changes friends row 5 before the screen opens; the expected count of three rows below is
        // taken with this change in place.
        backend.find("friends", "id", 5).put("status", 6);
        // A bare host activity; start() launches from it, and started(host) returns the intent it
        // launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeClassMateActivity.start(host);
        MeClassMateActivity mates = screen(MeClassMateActivity.class, started(host));
        ListView list = (ListView) mates.findViewById(R.id.swipe_list_spheres);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // The first data row sits just after the headers, so its position is the header count.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent profile = started(mates);
        assertEquals(PublicUserInfoActivity.class.getName(), profile.getComponent().getClassName());

        // Reporting here asks for confirmation before the report screen starts, unlike the group
        // list.
        menu(mates, "王强", "举报");
        inDialog("确定");
        Intent report = started(mates);
        assertEquals(ReportChoiceReasonActivity.class.getName(), report.getComponent().getClassName());

        menu(mates, "王强", "黑名单");
        inDialog("确定");
        // After blocking, the test expects the link's status to become 7 and the row to leave the
        // list.
        assertEquals(7, pair(1, 3).getIntValue("status"));
        assertNull(row(mates, "王强"));

        menu(mates, "陈刚", "删除");
        inDialog("确定");
        assertNull(pair(1, 5));
        assertNull(row(mates, "陈刚"));
        // Three rows less the blocked and the deleted one leave one.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());

        click(mates.findViewById(R.id.layout_add_friend_by_phone));
        assertEquals(PhoneContactActivity.class.getName(), started(mates).getComponent().getClassName());
    }

    @Test
    public void groupsOpenLeaveTransferReport() {
        signIn("13800000002", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeGroupActivity.start(host);
        MeGroupActivity groups = screen(MeGroupActivity.class, started(host));
        ListView list = (ListView) groups.findViewById(R.id.swipe_list_spheres);
        // A different seeded account, which has two group rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());

        assertNotNull(row(groups, "蓉城企业家"));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent info = started(groups);
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());

        // For groups, the report button starts the report screen with no dialog in between.
        menu(groups, "北大校友创业", "举报");
        Intent report = started(groups);
        assertEquals(ReportChoiceReasonActivity.class.getName(), report.getComponent().getClassName());

        menu(groups, "北大校友创业", "转让班长");
        Intent transfer = started(groups);
        assertEquals(GroupManagerActivity.class.getName(), transfer.getComponent().getClassName());
        // The transfer screen gets its mode as a string extra and the group id 2 as an int extra.
        assertEquals("SET_GROUP_LEADER", transfer.getStringExtra(GroupManagerActivity.TAG_TYPE));
        assertEquals(2, transfer.getIntExtra("groupId", 0));

        menu(groups, "蓉城企业家", "退出圈层");
        inDialog("确定");
        assertEquals("已经成功退出该圈层", toast());
        // Leaving deletes membership row 2 from the backend and removes the row from the list.
        assertNull(backend.find("groupMembers", "id", 2));
        assertNull(row(groups, "蓉城企业家"));
    }

    @Test
    public void onlyMemberLeaderLeavesGroup() {
        signIn("13800000004", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeGroupActivity.start(host);
        MeGroupActivity groups = screen(MeGroupActivity.class, started(host));
        // A fourth seeded account leaves its group; the test expects the same toast, and
        // membership row 7 deleted.
        menu(groups, "周末徒步", "退出圈层");
        inDialog("确定");
        assertEquals("已经成功退出该圈层", toast());
        assertNull(backend.find("groupMembers", "id", 7));
    }
}
