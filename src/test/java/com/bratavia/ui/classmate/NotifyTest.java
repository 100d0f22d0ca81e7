/*
 * Exercises the notification hub and the lists it opens. Each list is reached as in the app: a
 * bare host starts the hub, a hub row is clicked, and the intent the hub started is opened. List
 * rows are read after a forced layout. The tests click the accept button or an item in the swipe
 * menu, then check both the row text and the records in the test backend. Unread counts come from
 * NotifyEntity rows saved in the local DB before the hub opens.
 */
package com.bratavia.ui.classmate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.db.NotifyEntity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.dv.View.swipemenulistview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class NotifyTest extends AppTest {

    /** Opens the hub as FieldFragment does, then the list of the given row; returns that list's intent. */
    private Intent fromHub(int row) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AllNotifyActivity.start(host);
        AllNotifyActivity hub = open(AllNotifyActivity.class, started(host));
        // row is a view id inside the hub, such as R.id.text_notify_group, not a list position.
        click(hub.findViewById(row));
        return started(hub);
    }

    private static View row(Activity activity, int index) {
        ListView list = activity.findViewById(R.id.list_public);
        // A ListView creates child views only during layout, so the list is first measured and
        // laid out at 480 by 2000 pixels. getChildAt then counts from the first visible row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptInvitationThenDeleteNotice() {
        signIn();
        NotifyEntity unread = new NotifyEntity();
        // The saved entity with id 2 and count 3 is what makes the hub's group row read 3.
        unread.setId(2);
        unread.setCount(3);
        DB.getInstance().save(unread);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AllNotifyActivity.start(host);
        AllNotifyActivity hub = open(AllNotifyActivity.class, started(host));
        assertEquals("圈层（3）", text(hub, R.id.text_notify_group));
        click(hub.findViewById(R.id.text_notify_group));
        GroupNotifyListActivity list = open(GroupNotifyListActivity.class, started(hub));
        // Opening the group list sets the stored count for id 2 back to 0.
        assertEquals(0, DB.getInstance().queryById(2L, NotifyEntity.class).getCount());

        View row = row(list, 0);
        assertEquals("周末徒步", text(row, R.id.text_notify_name));
        assertEquals("赵敏 邀请您加入圈层\n一起徒步吧", text(row, R.id.text_notify_info));
        assertEquals("接受", text(row, R.id.check_friend_invites));
        click(row.findViewById(R.id.check_friend_invites));
        JSONObject member = null;
        // Scans group 4's member records for user 1's record; if several match, the last one is
        // kept.
        for (Object o : backend.where("groupMembers", "groupId", 4)) {
            if (((JSONObject) o).getIntValue("userId") == 1) member = (JSONObject) o;
        }
        assertEquals(1, member.getIntValue("status"));
        assertEquals("已接受", text(row(list, 0), R.id.check_friend_invites));

        // The row is a SwipeMenuLayout: child 0 of its menu view holds the items, and item 1
        // inside it removes the notice.
        ViewGroup menu = ((SwipeMenuLayout) row(list, 0)).getMenuView();
        click(((ViewGroup) menu.getChildAt(0)).getChildAt(1));
        assertEquals("移除成功", toast());
        assertNull(backend.find("groupNotifies", "id", 2));
        assertEquals(0, ((ListView) list.findViewById(R.id.list_public)).getAdapter().getCount());
    }

    @Test
    public void leaderAcceptsApplication() {
        // Signs in with a different account, so the first row is an application to join that this
        // user can accept.
        signIn("13800000002", "abc12345");
        GroupNotifyListActivity list = open(GroupNotifyListActivity.class, fromHub(R.id.text_notify_group));
        View row = row(list, 0);
        assertEquals("陈刚 申请加入圈层\n希望加入", text(row, R.id.text_notify_info));
        click(row.findViewById(R.id.check_friend_invites));
        // Accepting writes status 1 to membership record 9, the same value an accepted invitation
        // got above.
        assertEquals(1, backend.find("groupMembers", "id", 9).getIntValue("status"));
        assertEquals("已加入", text(row(list, 0), R.id.check_friend_invites));
    }

    @Test
    public void repliesLikesAndSystem() {
        signIn();
        ReplayNotifyListActivity replies = open(ReplayNotifyListActivity.class, fromHub(R.id.text_notify_replay));
        View row = row(replies, 0);
        assertEquals("李华", text(row, R.id.text_notify_name));
        assertEquals("回复了你：谢谢张总", text(row, R.id.text_notify_info));
        assertEquals("张明 :恭喜！", text(row, R.id.text_parent_text));
        click(row.findViewById(R.id.text_dynamic_content));
        Intent detail = started(replies);
        assertEquals(DynamicDetailsNewActivity.class.getName(), detail.getComponent().getClassName());

        OilNotifyListActivity likes = open(OilNotifyListActivity.class, fromHub(R.id.text_notify_oil));
        row = row(likes, 0);
        assertEquals("李华", text(row, R.id.text_notify_name));
        assertEquals("周末读书会，欢迎同学们来交流", text(row, R.id.text_dynamic_content));
        assertEquals(1, ((ListView) likes.findViewById(R.id.list_public)).getAdapter().getCount());

        open(SystemNotifyListActivity.class, fromHub(R.id.text_notify_system));
        assertEquals("功能开发中....", toast());
    }
}
