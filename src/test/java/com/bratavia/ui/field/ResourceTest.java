/*
 * Drives a group's resource requests through the real screens and checks each step against the
 * test backend's tables. Each test signs in, opens the group screen on its resource tab and finds
 * the ResourceFragment's list, then follows the intents each tap starts. The first test, as the
 * default user, posts a request, then opens someone else's and replies to it, handing the reply
 * screen's result back to the detail screen. The second signs in with a second account, which owns
 * the seeded request, then edits it and deletes it.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.ui.field.fragment.ResourceFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group's resource requests: post, browse, view with replies, reply, edit, delete. */
public class ResourceTest extends FieldTest {

    /**
     * Starts GroupInfoActivity for the given group id from a fresh host and opens the intent that
     * call produced. It then moves the pager to the given page; the tests pass 1 for the resource
     * page.
     */
    private GroupInfoActivity openGroupTab(String id, int tab) {
        Activity host = host();
        GroupInfoActivity.start(host, id);
        GroupInfoActivity group = open(GroupInfoActivity.class, startedFrom(host));
        ((ViewPager) group.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Lets the page switch and the fragment's loading finish, so callers find the fragment and
        // its filled list.
        settle();
        return group;
    }

    /**
     * Returns the first fragment of the given type among those the support fragment manager holds.
     * The lookup fails with an AssertionError naming the type, instead of returning null.
     */
    static <T extends Fragment> T fragment(GroupInfoActivity group, Class<T> type) {
        for (Fragment f : group.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Taps a row by position, passing null as the row view and the position as the row id. It
     * checks that the started intent targets ResouceDetailActivity before opening it, so a tap
     * that leads elsewhere fails here with the wrong class name.
     */
    private ResouceDetailActivity openDetail(ListView list, int position, Activity from) {
        list.performItemClick(null, position, position);
        Intent intent = started(from);
        assertEquals(ResouceDetailActivity.class.getName(), intent.getComponent().getClassName());
        return open(ResouceDetailActivity.class, intent);
    }

    /**
     * Fills the title, provided and needed fields of the post or edit form; it does not press
     * send.
     */
    private void fill(Activity send, String title, String provide, String need) {
        ((EditText) send.findViewById(R.id.re_title)).setText(title);
        ((EditText) send.findViewById(R.id.res_provider)).setText(provide);
        ((EditText) send.findViewById(R.id.res_need)).setText(need);
    }

    /**
     * Post, announce, list refresh, then a reply to another user's request, checked down to the
     * row that shows the reply.
     */
    @Test
    public void postBrowseAndReply() throws Exception {
        // The default account has user id 1, which the posted row's userId is checked against.
        signIn();
        GroupInfoActivity group = openGroupTab("1", 1);
        ListView list = (ListView) fragment(group, ResourceFragment.class).getView().findViewById(R.id.list_public);
        // One seeded request exists before posting, and the tab's count label matches it.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1资源", text(group, R.id.group_resource_num_textview));

        click(group.findViewById(R.id.fab));
        SendOrModifyResouceActivity send = open(SendOrModifyResouceActivity.class, started(group));
        fill(send, "寻找办公场地", "财税咨询", "市中心办公室");
        click(send.findViewById(R.id.btn_dynamic_send));
        assertEquals("资源发布成功", toast());
        // The posted row is found by its title; its content column holds a JSON string, so it is
        // parsed again to read "need".
        JSONObject posted = backend.find("groupResources", "title", "寻找办公场地");
        assertEquals(1, posted.getIntValue("userId"));
        assertEquals("市中心办公室", JSONObject.parseObject(posted.getString("content")).getString("need"));
        // announced in the group chat, and the list and count follow
        EMMessage message = EMClient.getInstance().chatManager().getConversation("g1").getLastMessage();
        assertEquals(1, MessageExp.getMessageExp(message.getStringAttribute("message_expand")).getType());
        // The list and the count only change after pending work is settled.
        settle();
        // After posting, the list holds the new post at position 0 and the seeded request at
        // position 1, which the next steps open.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2资源", text(group, R.id.group_resource_num_textview));

        // someone else's request: "I have it" replies
        int seeded = ((com.bratavia.modle.ResourceListItem) list.getAdapter().getItem(1)).getId();
        // Row 1 is the seeded request: its title and needed resource are shown, and the owner-only
        // menu is hidden for this user.
        ResouceDetailActivity detail = openDetail(list, 1, group);
        assertEquals("寻找西南区渠道合作", text(detail, R.id.resoucre_name));
        assertEquals("西南区经销商", text(detail, R.id.need_resource));
        assertFalse(detail.findViewById(R.id.image_toolsbar_more).isShown());
        click(detail.findViewById(R.id.i_have_resource));
        // The reply intent is kept because receiveResult needs the same intent the detail screen
        // started.
        Intent replyIntent = started(detail);
        SendResouceReplayActivity reply = open(SendResouceReplayActivity.class, replyIntent);
        ((EditText) reply.findViewById(R.id.et_replay)).setText("我方可提供云南渠道");
        click(reply.findViewById(R.id.btn_dynamic_send));
        // Sending finishes the reply screen, but the result is not delivered to the caller by
        // itself here.
        assertTrue(reply.isFinishing());
        // Hands the reply screen's result code and intent back to the detail screen, as Android
        // would on return, which makes the detail screen show the toast and reload its replies.
        shadowOf(detail).receiveResult(replyIntent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        settle();
        assertEquals("回复成功", toast());
        // A reply's content is stored as a JSON string, so the lookup matches that exact text.
        JSONObject saved = backend.find("groupResourceReplies", "content", "{\"reply\": \"我方可提供云南渠道\"}");
        assertNotNull(saved);
        // replyId holds the id of the request being replied to, read from the list item before the
        // detail opened.
        assertEquals(seeded, saved.getIntValue("replyId"));
        ListView replies = (ListView) detail.findViewById(R.id.list_public);
        // Position 0 is the header, so one reply already existed and the new one makes two.
        assertEquals(3, replies.getAdapter().getCount()); // the header and two replies
        android.view.View row = null;
        // Searches only the reply rows at positions 1 and 2, and stops at the first row holding
        // the reply text.
        for (int i = 1; i < 3 && row == null; i++) {
            android.view.View r = replies.getAdapter().getView(i, null, replies);
            if (withText(r, "我方可提供云南渠道") != null) {
                row = r;
            }
        }
        assertNotNull(row);
        // the reply shows its own time, not the request's
        String time = saved.getString("createTime").substring(0, 16);
        assertEquals(time, ((android.widget.TextView) row.findViewById(R.id.resource_time)).getText().toString());
    }

    /**
     * The second account owns the seeded request, so its detail screen offers the more menu
     * instead of the reply button.
     */
    @Test
    public void ownerEditsAndDeletes() {
        signIn("13800000002", "abc12345");
        GroupInfoActivity group = openGroupTab("1", 1);
        ListView list = (ListView) fragment(group, ResourceFragment.class).getView().findViewById(R.id.list_public);
        // With nothing posted in this test, the seeded request is at position 0.
        ResouceDetailActivity detail = openDetail(list, 0, group);
        assertFalse(detail.findViewById(R.id.i_have_resource).isShown());

        click(detail.findViewById(R.id.image_toolsbar_more));
        // "修改" in the action sheet opens the form already filled with the current values.
        clickInDialog("修改");
        SendOrModifyResouceActivity edit = open(SendOrModifyResouceActivity.class, started(detail));
        assertEquals("寻找西南区渠道合作", ((EditText) edit.findViewById(R.id.re_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.re_title)).setText("寻找西南区渠道伙伴");
        click(edit.findViewById(R.id.btn_dynamic_send));
        assertEquals("资源修改成功", toast());
        // The edit updates row id 1 in place.
        assertEquals("寻找西南区渠道伙伴", backend.find("groupResources", "id", 1).getString("title"));
        settle();
        // After settling, the open detail screen shows the new title without being reopened.
        assertEquals("寻找西南区渠道伙伴", text(detail, R.id.resoucre_name));

        click(detail.findViewById(R.id.image_toolsbar_more));
        clickInDialog("删除");
        assertEquals("删除成功", toast());
        assertTrue(detail.isFinishing());
        // Deleting keeps the row and sets its valid flag to false; the detail screen finishes.
        assertFalse(backend.find("groupResources", "id", 1).getBooleanValue("valid"));
    }
}
