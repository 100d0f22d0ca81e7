/*
 * Drives a group's member manager as the leader of group 1, reaching it from the group's settings.
 * In one test the settings' member row opens the manager in the SEE_GROUP_USERS mode, and the
 * leader promotes one member and removes another. In the other, the exit row opens it in the
 * SET_GROUP_LEADER mode; the leader hands leadership over and then leaves from the same settings
 * screen. manage() finds a member by name and clicks the row's manage button, clickInDialog()
 * picks the action, and membership() reads the resulting role or absence from the backend.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Members and roles, transfer leadership, leave the group. */
public class GroupManagerActivityTest extends FieldTest {

    private GroupSetActivity openSettings(String groupId) {
        Activity host = host();
        GroupSetActivity.start(host, groupId, false);
        return open(GroupSetActivity.class, startedFrom(host));
    }

    /** Clicks the manage button on the member row with this name. */
    private void manage(GroupManagerActivity manager, String name) {
        // Child rows are built straight from the adapter with no convert view, so members in
        // collapsed groups are found too. The matched row's manage button must be visible, and if
        // no row across all groups has this name the test fails.
        ExpandableListView list = (ExpandableListView) manager.findViewById(R.id.exp_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                if (name.equals(((TextView) row.findViewById(R.id.text_user_name)).getText().toString())) {
                    View button = row.findViewById(R.id.btn_group_manager);
                    assertTrue(button.getVisibility() == View.VISIBLE);
                    click(button);
                    return;
                }
            }
        }
        throw new AssertionError("no member " + name);
    }

    /**
     * Returns the first groupMembers row for the group and user pair, or null once that member has
     * been removed.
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
    public void leaderPromotesAndRemovesMembers() {
        signIn();
        GroupSetActivity set = openSettings("1");
        click(set.findViewById(R.id.linear_details_show_head));
        Intent intent = started(set);
        assertEquals("SEE_GROUP_USERS", intent.getStringExtra(GroupManagerActivity.TAG_TYPE));
        GroupManagerActivity manager = open(GroupManagerActivity.class, intent);
        assertEquals(3, ((ExpandableListView) manager.findViewById(R.id.exp_list)).getExpandableListAdapter().getGroupCount());

        manage(manager, "王强");
        clickInDialog("提升为副班长");
        assertEquals("设置成功", toast());
        // The promotion writes userRoleid 2 to user 3's row.
        assertEquals(2, membership(1, 3).getIntValue("userRoleid"));

        manage(manager, "李华");
        clickInDialog("移除组员");
        assertEquals("已移除该用户", toast());
        assertNull(membership(1, 2));
    }

    @Test
    public void leaderHandsOverThenLeaves() {
        signIn();
        GroupSetActivity set = openSettings("1");
        // For the leader, the exit row reads as a transfer and starts the manager in the
        // SET_GROUP_LEADER mode instead of SEE_GROUP_USERS.
        assertEquals("转让班长", text(set, R.id.text_exit_group));
        click(set.findViewById(R.id.text_exit_group));
        Intent intent = started(set);
        assertEquals("SET_GROUP_LEADER", intent.getStringExtra(GroupManagerActivity.TAG_TYPE));
        GroupManagerActivity manager = open(GroupManagerActivity.class, intent);
        manage(manager, "李华");
        clickInDialog("转让班长");
        assertEquals("班长转让成功", toast());
        // The transfer swaps roles: user 2 becomes 1 and user 1 drops to 3, and the manager
        // finishes itself.
        assertTrue(manager.isFinishing());
        assertEquals(1, membership(1, 2).getIntValue("userRoleid"));
        assertEquals(3, membership(1, 1).getIntValue("userRoleid"));

        // now an ordinary member, the settings offer to leave
        settle();
        assertEquals("退出圈层", text(set, R.id.text_exit_group));
        // Passing true creates the g1 conversation locally, so the null check at the end shows
        // that leaving removed it, not that it never existed.
        EMClient.getInstance().chatManager().getConversation("g1", EMConversation.EMConversationType.GroupChat, true);
        click(set.findViewById(R.id.text_exit_group));
        assertEquals("已经成功退出该小组", toast());
        assertTrue(set.isFinishing());
        assertNull(membership(1, 1));
        assertNull(EMClient.getInstance().chatManager().getConversation("g1"));
    }
}
