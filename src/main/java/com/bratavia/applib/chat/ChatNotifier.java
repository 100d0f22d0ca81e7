/*
 * init must run before anything is shown. It keeps the application context, creates the
 * notification channel on API 26 and later, and registers a receiver at priority -1000. Each
 * EMMessage that reaches the receiver goes through onNewMessage. That method checks the message
 * extension, the logged-in user and the conversation's ChatSet, builds the text with contentOf,
 * and posts a notification whose PendingIntent opens ChatMainActivity with a MessageExp made from
 * the current user and the other side.
 */
package com.bratavia.applib.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.bratavia.R;
import com.bratavia.entity.ChatSet;
import com.bratavia.entity.User;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.MessageNotifyMod;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.db.DB;
import com.bratavia.ui.field.ChatMainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;

/**
 * Notifies new chat messages. It is the last receiver of the ordered broadcast
 * "action_receiver_message": an open chat screen takes the messages of its own conversation and
 * passes the rest on, and what is left is shown here, one notification a conversation, unless the
 * conversation is set to "do not disturb". Tapping a notification opens the conversation.
 */
public class ChatNotifier {

    /**
     * Must match the action of the app's ordered broadcast; receivers with a higher priority see
     * that broadcast first.
     */
    private static final String ACTION_RECEIVER_MESSAGE = "action_receiver_message";
    private static final String CHANNEL_ID = "chat_message";

    private Context appContext;
    private NotificationManager notificationManager;

    public void init(Context context) {
        // The application context is kept because the receiver and the pending intents are not
        // tied to any single screen.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Extras that an earlier receiver set with setResultExtras take the place of the
                // intent's own extras, so a chat screen can pass on only the messages it did not
                // show.
                Bundle extras = getResultExtras(false);
                if (extras == null) {
                    extras = intent.getExtras();
                }
                if (extras == null) {
                    return;
                }
                // Needed so the EMMessage parcelables can be read back from the bundle.
                extras.setClassLoader(EMMessage.class.getClassLoader());
                ArrayList<EMMessage> messages = extras.getParcelableArrayList("JUMP_ENTITY");
                if (messages != null) {
                    for (EMMessage message : messages) {
                        onNewMessage(message);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_RECEIVER_MESSAGE);
        // -1000 places this receiver after any receiver with a higher priority in the ordered
        // broadcast.
        filter.setPriority(-1000);
        // From API 33 a receiver registered at runtime must state whether it is exported; this one
        // is not, so it hears only broadcasts from this app or the system.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    private void onNewMessage(EMMessage message) {
        // A missing or unreadable extension, or no logged-in user, means no notification.
        MessageExp exp;
        try {
            exp = MessageExp.getMessageExp(message.getStringAttribute("message_expand"));
        } catch (Exception e) {
            return;
        }
        User.UserBean me = UserMode.getInstance().getUser();
        if (exp == null || me == null) {
            return;
        }
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        // A group conversation is keyed by the group id in getTo, and a private one by the sender.
        String conversationId = group ? message.getTo() : message.getFrom();
        ChatSet chatSet = DB.getInstance().queryById(conversationId, ChatSet.class);
        if (chatSet != null && chatSet.isMsgDisturb()) {
            return;
        }

        String title = group ? exp.getTn() : exp.getFn();
        String content = contentOf(message, exp);
        if (group) {
            content = exp.getFn() + "：" + content;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        int unread = conversation == null ? 0 : conversation.getUnreadMsgCount();
        // Example: 3 unread messages put "[3条]" before the text; with 0 or 1 unread, no count is
        // shown.
        if (unread > 1) {
            content = "[" + unread + "条]" + content;
        }

        // the chat screen is opened as this user, with the other side (or the group) as receiver
        MessageExp openAs = group
                ? new MessageExp(me.getAvatar(), me.getName(), "" + me.getId(), exp.getTa(), exp.getTn(), exp.getTid())
                : new MessageExp(me.getAvatar(), me.getName(), "" + me.getId(), exp.getFa(), exp.getFn(), exp.getFid());
        Intent intent = new Intent(appContext, ChatMainActivity.class);
        intent.putExtra("JUMP_ENTITY", openAs);
        intent.putExtra("JUMP_TYPE", group ? 2 : 1);
        intent.putExtra("JUMP_IMUSER", conversationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT makes a later message in the same conversation replace the extras of
        // its existing PendingIntent; FLAG_IMMUTABLE is available from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, conversationId.hashCode(), intent, flags);

        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(appContext, CHANNEL_ID)
                : new Notification.Builder(appContext);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Uses the same id as the request code, so each new message replaces its conversation's
        // notification instead of adding another.
        notificationManager.notify(conversationId.hashCode(), builder.build());
    }

    private static String contentOf(EMMessage message, MessageExp exp) {
        String text = "";
        if (message.getType() == EMMessage.Type.TXT) {
            text = ((EMTextMessageBody) message.getBody()).getMessage();
            // Types 1, 2 and 4 show only their label, so their JSON body never appears; group
            // notices (3) keep their text. Other messages, including non-text types with an empty
            // text, go through MessageNotifyMod.getContext, and a null result becomes "".
            if (exp.getType() == 1) {
                return "[资源对接]";
            } else if (exp.getType() == 2) {
                return "[圈层活动]";
            } else if (exp.getType() == 3) {
                return "[圈层提示]" + text;
            } else if (exp.getType() == 4) {
                return "[名片]";
            }
        }
        String content = MessageNotifyMod.getContext(message.getType(), text);
        return content == null ? "" : content;
    }
}
