/*
 * Opens another user's public profile and checks the main button's label and what it does for each
 * relationship with the signed-in user, reading the friends table for what each action stored.
 * profile() launches the page from a bare host activity and keeps its ActivityController, so a
 * test can pause and resume the page before checking it again. clickText() and has() search a view
 * tree depth-first for an exact text, and inDialog() asserts the click happened, naming the text
 * on failure. The last test crosses accounts: it sends a chat message as one user, switches with
 * signInAgain(), and checks conversations after switching back.
 */
package com.bratavia.ui.me.info;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.field.ChatMainActivity;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PublicUserInfoTest extends AppTest {

    /**
     * Returns true at the first matching TextView whose click reports a listener; a match that
     * returns false lets the search go on to later siblings.
     */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Same exact-text walk as clickText() with no click, for screens only read.
     */
    static boolean has(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (has(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void inDialog(String text) {
        assertTrue(text, clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        settle();
    }

    private JSONObject pair(int a, int b) {
        for (Object o : backend.table("friends")) {
            JSONObject f = (JSONObject) o;
            if (f.getIntValue("userId") == a && f.getIntValue("friendId") == b || f.getIntValue("userId") == b && f.getIntValue("friendId") == a) {
                return f;
            }
        }
        return null;
    }

    private ActivityController<PublicUserInfoActivity> profile(int userId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PublicUserInfoActivity.start(host, userId);
        // setup() takes the page through create, start and resume before the test reads it.
        ActivityController<PublicUserInfoActivity> c = Robolectric.buildActivity(PublicUserInfoActivity.class, started(host)).setup();
        settle();
        return c;
    }

    @Test
    public void strangerGetsRequestWithMessage() {
        signIn();
        ActivityController<PublicUserInfoActivity> c = profile(6);
        PublicUserInfoActivity page = c.get();
        // User 6 is a stranger to user 1, so the page offers the add-friend label.
        assertEquals("加为好友", text(page, R.id.btn_next_step));
        click(page.findViewById(R.id.btn_next_step));
        Intent verify = started(page);
        assertEquals("friend_apply", verify.getStringExtra("JUMP_TYPE"));
        // The verification screen gets the mode and the target id, here "6", as string extras.
        assertEquals("6", verify.getStringExtra("JUMP_MESSAGE"));
        VerificationActivity v = open(VerificationActivity.class, verify);
        click(v.findViewById(R.id.btn_dynamic_send));
        // Sending stores the request with status 4 and the prefilled remark the test expects.
        assertEquals(4, pair(1, 6).getIntValue("status"));
        assertEquals("你好，我是明远科技的张明，请求加你为同学!", pair(1, 6).getString("remark"));
        // Pausing and resuming lets the page show the stored request: a pending label on a visible
        // button and the edit area hidden.
        c.pause().resume();
        settle();
        assertEquals("等待验证", text(page, R.id.btn_next_step));
        assertTrue(page.findViewById(R.id.btn_next_step).isShown());
        assertFalse(page.findViewById(R.id.me_info_edit_ll).isShown());
    }

    @Test
    public void acceptRequestThenMessage() {
        signIn();
        PublicUserInfoActivity page = profile(5).get();
        // User 5's link to user 1 makes the button offer acceptance; accepting sets status 6 and
        // turns the button into the message action.
        assertEquals("接受", text(page, R.id.btn_next_step));
        click(page.findViewById(R.id.btn_next_step));
        assertEquals(6, pair(1, 5).getIntValue("status"));
        assertEquals("发消息", text(page, R.id.btn_next_step));
        click(page.findViewById(R.id.btn_next_step));
        assertEquals(ChatMainActivity.class.getName(), started(page).getComponent().getClassName());
    }

    @Test
    public void friendMutualsReportDeleteAndBlock() {
        // user 2 has written to user 1 on this device before
        signIn("13800000002", "abc12345");
        PublicUserInfoActivity first = profile(1).get();
        // As user 2 viewing user 1, the button starts the chat screen.
        click(first.findViewById(R.id.btn_next_step));
        ChatMainActivity chat = open(ChatMainActivity.class, started(first));
        ((EditText) chat.findViewById(R.id.edtContext)).setText("在吗");
        click(chat.findViewById(R.id.btn_chat_send));
        signInAgain("13800000001");
        PublicUserInfoActivity page = profile(2).get();
        // The header area opens the list of shared friends; the title shows a count of one.
        click(page.findViewById(R.id.linear_details_show_head));
        SameFriendsListActivity same = open(SameFriendsListActivity.class, started(page));
        assertTrue(has(same.getWindow().getDecorView(), "共同好友列表(1)"));
        assertTrue(has(same.getWindow().getDecorView(), "王强"));

        click(page.findViewById(R.id.me_info_more_ll));
        inDialog("举报");
        Intent report = started(page);
        assertEquals(ReportChoiceReasonActivity.class.getName(), report.getComponent().getClassName());

        // Deleting needs two dialogs, the menu and then a confirmation; afterwards the link is
        // gone and the page offers adding again.
        click(page.findViewById(R.id.me_info_more_ll));
        inDialog("删除好友");
        inDialog("确定");
        assertNull(pair(1, 2));
        assertEquals("加为好友", text(page, R.id.btn_next_step));

        page = profile(3).get();
        click(page.findViewById(R.id.me_info_more_ll));
        inDialog("加入黑名单");
        inDialog("确定");
        assertEquals(7, pair(1, 3).getIntValue("status"));
        // The block is stored with the signed-in user 1 as userId.
        assertEquals(1, pair(1, 3).getIntValue("userId"));
        assertEquals("已加入黑名单", text(page, R.id.btn_next_step));

        // user 2 signs in: the conversation with user 1 is gone
        signInAgain("13800000002");
        // After switching back to user 2, the test expects the conversation key it checks to be
        // missing.
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey("im1"));
    }
}
