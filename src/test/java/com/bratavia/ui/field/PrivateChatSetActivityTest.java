/*
 * Walks through a private chat's settings as user 1 talking to user 2, in the conversation im2. A
 * message is sent first so the conversation has content, and then the settings are opened from the
 * chat's menu. The pin is checked in the conversation's ext field, and do-not-disturb and speaker
 * in the ChatSet row stored locally under the same id. Clearing is checked by the conversation's
 * message count, and reporting by the extras of the intent for the report screen.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;

import com.bratavia.R;
import com.bratavia.entity.ChatSet;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.modle.db.DB;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.dv.Widgets.DvSlideSwitch;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A private chat's settings, opened from the chat's menu. */
public class PrivateChatSetActivityTest extends FieldTest {

    @Test
    public void pinMuteSpeakerClearAndReport() {
        signIn();
        Activity host = host();
        // The MessageExp carries avatar path, name and id for each side. The chat is started with
        // type 1 and the conversation id im2.
        ChatMainActivity.start(host, new MessageExp("avatar/1.jpg", "张明", "1", "avatar/2.jpg", "李华", "2"), 1, "im2");
        ChatMainActivity chat = open(ChatMainActivity.class, startedFrom(host));
        ((android.widget.EditText) chat.findViewById(R.id.edtContext)).setText("在吗");
        // Sending one message gives the clear step something to remove.
        click(chat.findViewById(R.id.btn_chat_send));

        shadowOf(chat).clickMenuItem(R.id.menu_chat_room_set);
        Intent intent = started(chat);
        assertEquals(PrivateChatSetActivity.class.getName(), intent.getComponent().getClassName());
        PrivateChatSetActivity set = open(PrivateChatSetActivity.class, intent);
        assertEquals("李华", text(set, R.id.text_user_name));
        assertEquals("华信咨询 合伙人", text(set, R.id.text_user_info));

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("im2");
        ((DvSlideSwitch) set.findViewById(R.id.switch_set_msg_top)).toggle();
        // The pin is checked before any settle(), while the two switches below are read only after
        // it.
        assertEquals("1", EMConversationExt.getEMConversationExt(conversation.getExtField()).getTop());
        ((DvSlideSwitch) set.findViewById(R.id.switch_set_msg_without_interruption)).toggle();
        ((DvSlideSwitch) set.findViewById(R.id.switch_set_msg_without_voice)).toggle();
        settle();
        ChatSet chatSet = DB.getInstance().queryById("im2", ChatSet.class);
        assertTrue(chatSet.isMsgDisturb());
        assertTrue(chatSet.isSpeakerOn());
        // the chat shows the do-not-disturb sign
        assertTrue(chat.findViewById(R.id.titletext_right_image).isShown());

        click(set.findViewById(R.id.text_private_clean_list));
        // Clearing needs the confirm dialog, and afterwards the conversation fetched earlier holds
        // no messages.
        clickInDialog("确定");
        assertEquals(0, conversation.getAllMessages().size());

        click(set.findViewById(R.id.text_private_report));
        Intent report = started(set);
        assertEquals(ReportChoiceReasonActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1, report.getIntExtra("report_type", 0));
        // The report intent carries report_type 1, and report_type_id holds the other user's id,
        // 2.
        assertEquals(2, report.getIntExtra("report_type_id", 0));
    }
}
