/*
 * Drives the chat screen against the chat client's local conversations. Each test opens the chat
 * from a bare host with a MessageExp, a chat type (1 one to one, 2 group, as the tests use them)
 * and a conversation id. It then types or picks content and checks the last message stored in that
 * conversation. Rows are read by asking the list's adapter for a view, so any position can be
 * checked without scrolling. Results from the photo picker, the map and other screens are
 * delivered by hand with receiveResult, followed by settle() for work that finishes later.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.ui.main.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat one to one or in a group; pick a place on the map and send it. */
public class ChatMainActivityTest extends FieldTest {

    /** Signs in as user 1 and opens the chat the way its callers do (PublicUserInfoActivity, GroupInfoActivity). */
    private ChatMainActivity openChat(int type, String imId, String tid, String tn) {
        // A plain activity hosts the start call, so the chat's intent is built exactly as start
        // builds it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument comes back from a sent message's message_expand attribute as getTid(),
        // "2" in the first test.
        MessageExp exp = new MessageExp("avatar/1.jpg", "张明", "1", "", tn, tid);
        ChatMainActivity.start(host, exp, type, imId);
        return open(ChatMainActivity.class, started(host));
    }

    private static EMConversation conversation(String imId) {
        return EMClient.getInstance().chatManager().getConversation(imId);
    }

    private static View row(ChatMainActivity chat, int position) {
        // getView with a null convertView builds a fresh row on each call, so a view read earlier
        // does not show later changes.
        ListView list = ((com.bratavia.applib.chat.ChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        return list.getAdapter().getView(position, null, list);
    }

    private void send(ChatMainActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edtContext)).setText(text);
        click(chat.findViewById(R.id.btn_chat_send));
    }

    private File picture(Context context) throws Exception {
        File file = new File(context.getFilesDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void privateChatSendsTextEmojiPhotoVoiceAndCard() throws Exception {
        signIn();
        ChatMainActivity chat = openChat(1, "im2", "2", "李华");
        assertEquals("李华", text(chat, R.id.customMenu));

        // text with an emoji from the emoji pager
        EditText input = (EditText) chat.findViewById(R.id.edtContext);
        input.setText("你好");
        // Puts the caret after the two typed characters, so the emoji is inserted at the end.
        input.setSelection(2);
        click(chat.findViewById(R.id.btn_chat_expression));
        assertTrue(chat.findViewById(R.id.vpExpressionIcon).isShown());
        GridView keys = (GridView) ((ViewGroup) chat.findViewById(R.id.vpExpressionIcon)).getChildAt(0);
        // Clicks the first key on the first emoji page, which the test expects to insert U+1F600.
        // That is one code point but two chars, so the field then holds four chars.
        keys.performItemClick(null, 0, 0);
        String typed = input.getText().toString();
        assertEquals("你好" + new String(Character.toChars(0x1F600)), typed);
        click(chat.findViewById(R.id.btn_chat_send));
        EMMessage text = conversation("im2").getLastMessage();
        assertEquals(typed, ((EMTextMessageBody) text.getBody()).getMessage());
        assertEquals(EMMessage.ChatType.Chat, text.getChatType());
        assertEquals(EMMessage.Status.SUCCESS, text.status());
        // The message_expand attribute carries the chat's MessageExp, whose tid is the "2" passed
        // to openChat.
        assertEquals("2", MessageExp.getMessageExp(text.getStringAttribute("message_expand")).getTid());
        assertNotNull(withText(row(chat, 0), typed));

        // photo: the picker's result is compressed and sent
        click(chat.findViewById(R.id.btn_chat_more));
        click(chat.findViewById(R.id.select_pic));
        // The picker is started with a plain start, so its intent is read with started() and then
        // answered through receiveResult.
        Intent pick = started(chat);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(chat).getAbsolutePath());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        settle();
        assertEquals(EMMessage.Type.IMAGE, conversation("im2").getLastMessage().getType());

        // voice: hold the talk button over a second
        click(chat.findViewById(R.id.btnSwitchText));
        View talk = chat.findViewById(R.id.btn_touch_voice);
        assertTrue(talk.isShown());
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; both events
        // use time 0 and the same point.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A real wait of 1100 ms on the wall clock, not the looper clock, between press and
        // release.
        Thread.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        assertEquals(EMMessage.Type.VOICE, conversation("im2").getLastMessage().getType());

        // a friend's card, through the friend list
        click(chat.findViewById(R.id.btnSwitchText));
        click(chat.findViewById(R.id.btn_chat_more));
        click(chat.findViewById(R.id.user_card_button));
        SelectStudentActivity select = open(SelectStudentActivity.class, started(chat));
        ListView friends = (ListView) select.findViewById(R.id.list_public);
        assertTrue(friends.getAdapter().getCount() > 0);
        friends.performItemClick(null, 0, 0);
        settle();
        assertEquals("发送名片成功", toast());
        EMMessage card = conversation("im2").getLastMessage();
        assertEquals(4, MessageExp.getMessageExp(card.getStringAttribute("message_expand")).getType());
        // Four messages in all: the text, the photo, the voice clip and the card.
        assertEquals(4, conversation("im2").getAllMessages().size());
    }

    @Test
    public void messagesCanBeCopiedDeletedResentAndLoadedEarlier() {
        signIn();
        ChatMainActivity chat = openChat(1, "im3", "3", "王强");
        // Twenty-five messages, more than the 20 shown when the chat is reopened, so the pull
        // below has 5 earlier ones to load.
        for (int i = 1; i <= 25; i++) {
            send(chat, "消息" + i);
        }
        ListView list = ((com.bratavia.applib.chat.ChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        assertEquals(25, list.getAdapter().getCount());

        // copy, then delete, through the bubble's long-press sheet
        View bubble = (View) withText(row(chat, 24), "消息25").getParent();
        // The long-press goes to the text view's parent, the bubble, and the sheet option is then
        // clicked by its text. The row is rebuilt before the second long-press because row()
        // returns a new view each time.
        bubble.performLongClick();
        clickInDialog("复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("消息25", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((View) withText(row(chat, 24), "消息25").getParent()).performLongClick();
        clickInDialog("删除");
        // Deleting removes the message from both the adapter and the conversation, leaving 24 with
        // 消息24 last.
        assertEquals(24, list.getAdapter().getCount());
        assertEquals("消息24", ((EMTextMessageBody) conversation("im3").getLastMessage().getBody()).getMessage());

        // a message that failed to go (as on a network loss) is sent again on request
        send(chat, "离线消息");
        EMMessage failed = conversation("im3").getLastMessage();
        // Marks the message as failed, then posts the "ChatMainActivity_Message" event so the chat
        // redraws and its row shows the "!" sign.
        failed.setStatus(EMMessage.Status.FAIL);
        com.bratavia.injector.presenter.RxBus.get().post("ChatMainActivity_Message", "");
        settle();
        // After the deletion 24 messages remain, so the new one is the 25th, at position 24.
        View sign = withText(row(chat, 24), "!");
        assertNotNull(sign);
        click(sign);
        clickInDialog("确定");
        // The resend sets the same message object to SUCCESS.
        assertEquals(EMMessage.Status.SUCCESS, failed.status());

        // coming back later: the latest 20 are shown, a pull loads the earlier ones
        EMClient.getInstance().chatManager().loadAllConversations();
        chat.finish();
        chat = openChat(1, "im3", "3", "王强");
        list = ((com.bratavia.applib.chat.ChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        // The first load shows 20 of the 25 messages. The first pull adds the other 5; a second
        // pull finds none and shows a toast.
        assertEquals(20, list.getAdapter().getCount());
        // Scrolls to the top, where a pull starts.
        list.setSelection(0);
        pull(chat);
        assertEquals(25, list.getAdapter().getCount());
        pull(chat);
        assertEquals("没有更多的消息了", toast());
    }

    /**
     * Fires a pull without a gesture. The listener is read from SwipeRefreshLayout's private
     * mListener field by reflection and called directly. The main looper then runs 700 ms of
     * queued work. A failed lookup becomes an AssertionError, so the test stops there instead of
     * going on.
     */
    private void pull(ChatMainActivity chat) {
        android.support.v4.widget.SwipeRefreshLayout swipe =
                ((com.bratavia.applib.chat.ChatMessageList) chat.findViewById(R.id.message_list)).getSwipeRefreshLayout();
        try {
            java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void groupChatSendsToTheGroupAndClosesForNonMembers() {
        // user 3, a member of group 1, has opened the group on this device before
        signIn("13800000003", "abc12345");
        Activity page = host();
        GroupInfoActivity.start(page, "1");
        open(GroupInfoActivity.class, startedFrom(page));
        signInAgain("13800000001");
        ChatMainActivity chat = openChat(2, "g1", "1", "蓉城企业家");
        send(chat, "大家好");
        EMMessage message = conversation("g1").getLastMessage();
        // The group message is a GroupChat addressed to the group's chat id, g1.
        assertEquals(EMMessage.ChatType.GroupChat, message.getChatType());
        assertEquals("g1", message.getTo());
        assertFalse(chat.isFinishing());
        send(chat, "今晚七点见");

        // user 1 is no member of group 4: the chat says so and closes
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // User 1 opens group 4's chat; the screen shows a sheet instead of the conversation.
        ChatMainActivity.start(host, new MessageExp("", "张明", "1", "", "x", "4"), 2, "g4");
        ChatMainActivity other = open(ChatMainActivity.class, started(host));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(withText(sheet.getWindow().getDecorView(), "您还不是该圈层组员"));
        // The chat finishes only once the sheet is dismissed and the queued work has run.
        sheet.dismiss();
        settle();
        assertTrue(other.isFinishing());

        // the member signs in: the group's conversation is listed with both messages unread, and shows them
        MainActivity main = open(MainActivity.class, started(signInAgain("13800000003")));
        click(main.findViewById(R.id.main_tab_field));
        ListView list = (ListView) main.findViewById(R.id.swipe_list_spheres);
        // Position 1 of the conversation list is the group's row, built straight from the adapter
        // as row() does.
        View group = list.getAdapter().getView(1, null, list);
        assertEquals("蓉城企业家", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("张明：今晚七点见", ((TextView) group.findViewById(R.id.tv_last_message)).getText().toString());
        // An unread count of 2, one for each message user 1 sent to the group.
        assertEquals("2", ((TextView) group.findViewById(R.id.un_read_number)).getText().toString());
        // Clicking that row at position 1 starts the chat, whose intent is read from the main
        // screen next.
        list.performItemClick(group, 1, 1);
        ChatMainActivity received = open(ChatMainActivity.class, started(main));
        assertEquals("蓉城企业家", text(received, R.id.customMenu));
        // Both received messages appear in the order they were sent.
        assertNotNull(withText(row(received, 0), "大家好"));
        assertNotNull(withText(row(received, 1), "今晚七点见"));
    }

    @Test
    public void placePickedOnTheMapIsSent() {
        signIn();
        ChatMainActivity chat = openChat(1, "im2", "2", "李华");
        click(chat.findViewById(R.id.btn_chat_more));
        click(chat.findViewById(R.id.select_location));
        Intent mapIntent = started(chat);
        assertEquals(BaiduMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        BaiduMapActivity map = open(BaiduMapActivity.class, mapIntent);
        assertEquals("选择位置信息", text(map, R.id.text_toolsbar_title));
        ListView pois = (ListView) map.findViewById(R.id.view_public_list);
        assertTrue(pois.getAdapter().getCount() > 0);
        // Chooses the first listed place; the toolbar's right button then confirms it, and the map
        // finishes with RESULT_OK.
        pois.performItemClick(null, 0, 0);
        click(map.findViewById(R.id.image_toolsbar_more));
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());

        // The map's result is handed to the chat together with the original request intent, since
        // activities here do not pass results to each other on their own.
        shadowOf(chat).receiveResult(mapIntent, Activity.RESULT_OK, result);
        settle();
        EMMessage sent = conversation("im2").getLastMessage();
        assertEquals(EMMessage.Type.LOCATION, sent.getType());
        BaiduMapActivity.CPoiInfo chosen = (BaiduMapActivity.CPoiInfo) pois.getAdapter().getItem(0);
        // The sent location's address is the chosen place's name.
        assertEquals(chosen.getPoiInfo().name, ((EMLocationMessageBody) sent.getBody()).getAddress());
    }
}
