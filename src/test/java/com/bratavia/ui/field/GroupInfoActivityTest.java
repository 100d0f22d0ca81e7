/*
 * Exercises the join button on a group's home screen for the kinds of group the backend holds.
 * Group 4 lets the user in at once, and the button turns into a chat launcher. Group 3 refuses
 * with a toast and adds no membership row. Group 2 sends the user to verification, and an
 * applicant still waiting sees a waiting label. A last test removes the leader's row of group 1,
 * so a member sees the find-leader link and can send a leadership application. All membership
 * checks read the backend's groupMembers table through membership().
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.bratavia.ui.me.info.VerificationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A group's home page; join it; apply to lead it. */
public class GroupInfoActivityTest extends FieldTest {

    private GroupInfoActivity openGroup(String id) {
        Activity host = host();
        GroupInfoActivity.start(host, id);
        return open(GroupInfoActivity.class, startedFrom(host));
    }

    /**
     * Scans every groupMembers row and returns the first one matching both ids, or null when the
     * user has no row in that group. The tests use the null case to prove that nothing was added.
     */
    private JSONObject membership(int groupId, int userId) {
        for (Object o : backend.table("groupMembers")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("groupId") == groupId && m.getIntValue("userId") == userId) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void joinAnOpenGroupAndWriteToIt() {
        signIn();
        GroupInfoActivity group = openGroup("4");
        assertEquals("周末徒步", text(group, R.id.text_group_top_name));
        assertEquals("加入圈层", text(group, R.id.send_msg_button));
        // not a member yet: no publish button on the resources tab
        ((ViewPager) group.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        assertFalse(group.findViewById(R.id.fab).isShown());
        click(group.findViewById(R.id.send_msg_button));
        assertEquals("申请加入圈层成功", toast());
        // The new row has status 1, and after the join the same button shows the send-message
        // label.
        assertEquals(1, membership(4, 1).getIntValue("status"));
        assertEquals("发消息", text(group, R.id.send_msg_button));

        click(group.findViewById(R.id.send_msg_button));
        Intent chat = started(group);
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the group id with a g prefix, and this group chat is started with
        // JUMP_TYPE 2.
        assertEquals("g4", chat.getStringExtra("JUMP_IMUSER"));
        assertEquals(2, chat.getIntExtra("JUMP_TYPE", 0));

        GroupInfoActivity closed = openGroup("3");
        click(closed.findViewById(R.id.send_msg_button));
        assertEquals("该圈层不允许任何人加入", toast());
        // A refused join leaves no row at all for user 1 in group 3.
        assertEquals(null, membership(3, 1));

        GroupInfoActivity approval = openGroup("2");
        click(approval.findViewById(R.id.send_msg_button));
        Intent verify = started(approval);
        // Group 2 routes the join through the verification screen instead of writing a membership
        // row directly.
        assertEquals(VerificationActivity.class.getName(), verify.getComponent().getClassName());

    }

    @Test
    public void applicantWaits() {
        // user 5 asked to join group 2 and waits
        signIn("13800000005", "abc12345");
        GroupInfoActivity waiting = openGroup("2");
        // The waiting label comes from the applicant's existing row, so no click is needed.
        assertEquals("等待验证", text(waiting, R.id.send_msg_button));
    }

    @Test
    public void memberOfALeaderlessGroupAppliesToLeadIt() {
        // Removing user 1's row from group 1 before signing in leaves the group without its
        // leader, which is what makes the find-leader link show for user 2.
        backend.table("groupMembers").remove(membership(1, 1));
        signIn("13800000002", "abc12345");
        GroupInfoActivity group = openGroup("1");
        assertTrue(group.findViewById(R.id.text_group_top_find_leader).isShown());
        ((ViewPager) group.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        // Unlike the non-member in the join test, a member sees the publish button on the second
        // page.
        assertTrue(group.findViewById(R.id.fab).isShown());
        click(group.findViewById(R.id.text_group_top_find_leader));
        Intent intent = started(group);
        assertEquals(RecruitMonitorActivity.class.getName(), intent.getComponent().getClassName());
        RecruitMonitorActivity recruit = open(RecruitMonitorActivity.class, intent);
        ((EditText) recruit.findViewById(R.id.et_replay)).setText("每周组织一次分享");
        click(recruit.findViewById(R.id.btn_dynamic_send));
        assertEquals("申请已成功发送", toast());
        // backend.find returns the first groupLeaderApplies row for group 1. Its user and text
        // must match the signed-in applicant, user 2, and the text typed above.
        JSONObject apply = backend.find("groupLeaderApplies", "groupId", 1);
        assertNotNull(apply);
        assertEquals(2, apply.getIntValue("userId"));
        assertEquals("每周组织一次分享", apply.getString("appliedContent"));
    }
}
