package com.bratavia.ui.learn.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.bratavia.widgets.CentralCheckTextView;
import com.bratavia.widgets.smoothcheckbox.SmoothCheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A dynamic with its comments: comment, reply, forward, like, delete, report, share. */
public class DynamicDetailsTest extends AppTest {

    /** Opens a dynamic the way a feed row does: DynamicDetailsNewActivity.start from a screen. */
    private DynamicDetailsNewActivity detail(Activity host, int id) {
        DynamicDetailsNewActivity.start(host, id, false, null);
        return open(DynamicDetailsNewActivity.class, started(host));
    }

    /** Clicks the row with the given text in the action sheet that is showing. */
    private void sheet(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(find(dialog.getWindow().getDecorView(), item));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void send(Activity detail, String text) {
        ((EditText) detail.findViewById(R.id.im_content_ed)).setText(text);
        click(detail.findViewById(R.id.im_btn_send));
    }

    /** Taps the comment row with the given text (the dynamic itself is the list's header). */
    private void tapComment(Activity detail, String content) {
        ListView list = (ListView) detail.findViewById(R.id.list_public);
        for (int i = 1; i < list.getCount(); i++) {
            if (content.equals(((com.bratavia.entity.ReplyBean.JsonBean.DatasBean) list.getItemAtPosition(i)).getContent())) {
                list.performItemClick(null, i, 0);
                settle();
                return;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void commentForwardReplyAndDeleteOwnComment() {
        DynamicDetailsNewActivity detail = detail(signIn(), 1);
        assertEquals("个人动态详情", text(detail, R.id.customMenu));
        assertEquals("今天完成了团队管理课程，收获很大！", text(detail, R.id.text_dynamic_item_content));
        // Its own body (with its address), no forwarded one
        assertEquals("上海", text(detail, R.id.text_dynamic_address));
        assertTrue(detail.findViewById(R.id.text_dynamic_address).isShown());
        assertFalse(detail.findViewById(R.id.forward_dymic_content).isShown());
        assertEquals("2", text(detail, R.id.text_dynamic_replay));
        assertEquals(3, ((ListView) detail.findViewById(R.id.list_public)).getCount());

        // Comment, forwarded to my own feed (the comment button ticks "forward")
        click(detail.findViewById(R.id.text_dynamic_replay));
        assertTrue(((SmoothCheckBox) detail.findViewById(R.id.checkedView)).isChecked());
        send(detail, "说得好");
        assertEquals("评论成功", toast());
        JSONObject comment = backend.find("comments", "content", "说得好");
        assertEquals(0, comment.getIntValue("parentId"));
        JSONObject forward = backend.find("dynamics", "forwardId", comment.get("id"));
        assertEquals(1, forward.getIntValue("dynamicId"));
        assertEquals(1, forward.getIntValue("userId"));
        assertEquals("3", text(detail, R.id.text_dynamic_replay));
        assertEquals(4, ((ListView) detail.findViewById(R.id.list_public)).getCount());

        // Reply to another user's comment: no forward
        tapComment(detail, "谢谢张总");
        assertEquals("回复：李华 ", ((EditText) detail.findViewById(R.id.im_content_ed)).getHint().toString());
        send(detail, "不客气");
        assertEquals("回复成功", toast());
        JSONObject reply = backend.find("comments", "content", "不客气");
        assertEquals(2, reply.getIntValue("parentId"));
        assertNull(backend.find("dynamics", "forwardId", reply.get("id")));

        // Empty text is refused before any request
        send(detail, "");
        assertEquals("内容不能为空", toast());

        // Tapping my own comment offers to delete it
        tapComment(detail, "不客气");
        sheet("删除");
        assertEquals("删除成功", toast());
        assertNull(backend.find("comments", "content", "不客气"));
    }

    @Test
    public void likeUnlikeReportShareAndDeleteOwnDynamic() {
        Activity host = signIn();
        // Dynamic 1 (another user's) is already liked by me: tapping takes the like back
        DynamicDetailsNewActivity detail = detail(host, 1);
        CentralCheckTextView like = (CentralCheckTextView) detail.findViewById(R.id.text_dynamic_lick);
        assertTrue(like.isChecked());
        assertEquals("2", like.getText().toString());
        click(like);
        assertEquals("取消点赞成功", toast());
        assertNull(backend.find("likes", "id", 1));
        assertFalse(like.isChecked());
        assertEquals("1", like.getText().toString());
        // and tapping again likes it
        click(like);
        assertEquals("点赞成功", toast());
        assertEquals(2, backend.byId("dynamics", 1).getIntValue("likeCount"));
        assertTrue(like.isChecked());
        assertEquals("2", like.getText().toString());

        // Another user's dynamic can be reported
        click(detail.findViewById(R.id.image_dynamic_more));
        sheet("举报");
        Intent report = started(detail);
        assertEquals(ReportChoiceReasonActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(3, report.getIntExtra("report_type", 0));
        assertEquals(1, report.getIntExtra("report_type_id", 0));

        // Share opens the share panel; no share client is installed here
        click(detail.findViewById(R.id.image_dynamic_share));
        assertTrue(PublicShare.popupWindow.isShowing());
        click(PublicShare.popupWindow.getContentView().findViewById(R.id.item_qq_friend));
        assertFalse(PublicShare.popupWindow.isShowing());

        // My own dynamic can be deleted, which closes the screen
        DynamicDetailsNewActivity mine = detail(host, 3);
        click(mine.findViewById(R.id.image_dynamic_more));
        sheet("删除");
        assertEquals("删除动态成功", toast());
        assertTrue(mine.isFinishing());
        assertNull(backend.find("dynamics", "id", 3));
    }
}
