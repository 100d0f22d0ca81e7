/*
 * Wraps the Hyphenate chat client for the app: init configures the client and registers
 * connection, group-change and message listeners, then creates a notifier; login and logout drive
 * the session; loadConversationListNew builds the sorted conversation list. Incoming chat messages
 * are filtered by their "message_expand" attribute, their sender or group details are copied into
 * each conversation's extension field, and the remaining messages go out as an ordered broadcast.
 * Command messages, group removals and acknowledgements become RxBus events that screens listen
 * to. One shared instance keeps the context given on first creation, and getNotifier returns null
 * until init has run.
 */
package com.bratavia.injector.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bratavia.applib.chat.ChatNotifier;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.CmdMessage;
import com.bratavia.modle.db.AnnouncemenEntity;
import com.bratavia.modle.db.DB;
import com.bratavia.utils.Json;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.log.DvLog;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatHelper {

    public static final String TAG = "ChatHelper";
    public static final String TAG_DISCONNECTED = "ChatHelper_Disconnected";

    /**
     * Event key and payload posted together on RxBus whenever read receipts, delivery receipts or
     * message changes arrive.
     */
    public static final String MESSAGE_TAG = "ChatMainActivity_Message";
    public static final String MESSAGE_CHANGED = "onMessageChanged";
    //账号在别处登录
    public static final String ACCOUNT_LOGIN_AGAIN = "account_login_again";
    //账号被移除
    public static final String ACCOUNT_REMOVE = "account_remove";
    //连接不到聊天服务器
    public static final String NETWORK_ERORR = "network_erorr";

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile ChatHelper instance;
    /**
     * Assigned by registerEventListener; stays null until init runs.
     */
    protected EMMessageListener messageListener = null;
    /**
     * Created and initialized at the end of init; getNotifier returns null before that.
     */
    ChatNotifier chatNotifier = null;
    /**
     * Used to initialize the SDK and to send the received-message broadcast.
     */
    private Context context;


    public ChatHelper(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static ChatHelper getInstance(Context context) {
        if (null == instance) {
            synchronized (ChatHelper.class) {
                if (instance == null) {
                    instance = new ChatHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Turns on auto-login, turns off automatic acceptance of invitations, and turns off read and
     * delivery receipts, then registers the listeners.
     */
    public void init(EMConnectionListener connectionListener) {
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(false);//不需要ack消息回执
        options.setRequireDeliveryAck(false);//不需要送达回执
        // The client is initialized before any manager or listener below is reached through
        // EMClient.
        EMClient.getInstance().init(context, options);
        EMClient.getInstance().setDebugMode(true);
        //注册一个监听连接状态的listener
        EMClient.getInstance().addConnectionListener(connectionListener);

        /***群成员被移除*******/
        EMClient.getInstance().groupManager().addGroupChangeListener(new EMGroupChangeListener() {
            @Override
            public void onInvitationReceived(String s, String s1, String s2, String s3) {

            }


            @Override
            public void onApplicationReceived(String s, String s1, String s2, String s3) {

            }

            @Override
            public void onApplicationAccept(String s, String s1, String s2) {


            }

            @Override
            public void onApplicationDeclined(String s, String s1, String s2, String s3) {


            }

            @Override
            public void onInvitationAccepted(String s, String s1, String s2) {


            }

            @Override
            public void onInvitationDeclined(String s, String s1, String s2) {


            }

            // The only group event acted on: the group's conversation is deleted locally, then
            // four RxBus events ask the group list, field list, user info and group settings
            // screens to refresh.
            @Override
            public void onUserRemoved(String groupImId, String groupCode) {
                //1.删除群会话
                EMClient.getInstance().chatManager().deleteConversation(groupImId, true);
                //2.更新列表
                RxBus.get().post("MeGroupFragment_LIST_CHANGE", "");
                RxBus.get().post("FieldFragment_FREASH_LIST", null);
                RxBus.get().post("FORCE_UPDATE_INFO", null);
                RxBus.get().post("GroupSetActivity_GROUP_INFO_CHANGE", "freshInfo");
            }

            @Override
            public void onGroupDestroyed(String s, String s1) {


            }

            @Override
            public void onAutoAcceptInvitationFromGroup(String s, String s1, String s2) {


            }


        });

        // The notifier is created only after the message listener is added, so getNotifier stays
        // null until this method finishes.
        registerEventListener();
        chatNotifier = new ChatNotifier();
        chatNotifier.init(context);

    }

    /**
     * 登录聊天服务器
     */
    public void login(EMCallBack emCallBack) {
        DvLog.i(UserMode.getInstance().getUser().getImUser());
        // The password is the last 16 characters of the stored token, for example characters 24
        // through 39 of a 40-character token; a token shorter than 16 characters makes substring
        // throw StringIndexOutOfBoundsException.
        EMClient.getInstance().login(UserMode.getInstance().getUser().getImUser(), UserMode.getInstance().getToken().substring(UserMode.getInstance().getToken().length() - 16, UserMode.getInstance().getToken().length()), emCallBack);
    }

    public void logout() {
        // The callbacks are empty, so callers learn nothing about whether the logout succeeded or
        // failed.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Builds the single message listener and attaches it to the chat manager; it turns SDK message
     * events into conversation updates, a broadcast and RxBus posts.
     */
    protected void registerEventListener() {
        messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // An explicit iterator lets messages be removed in place from the SDK-supplied
                // list; whatever remains is exactly what gets broadcast.
                Iterator<EMMessage> iter = messages.iterator();
                while (iter.hasNext()) {
                    EMMessage message = iter.next();
                    MessageExp messageExp = null;
                    try {
                        // A message is dropped when reading the "message_expand" attribute throws
                        // or when parsing it gives null.
                        messageExp = MessageExp.getMessageExp(message.getStringAttribute("message_expand"));
                        if (messageExp == null) {
                            iter.remove();
                            continue;
                        }
                    } catch (HyphenateException e) {
                        iter.remove();
                        continue;
                    }

                    // In a one-to-one chat the conversation is keyed by the sender, so fn, fa and
                    // fid are stored and the conversation is created if it does not exist yet; any
                    // chat type other than one-to-one or group is dropped from the list.
                    if (message.getChatType() == EMMessage.ChatType.Chat) {
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true);
                        // A conversation with no parsable extension starts from a default
                        // EMConversationExt so the fields below can be set.
                        EMConversationExt cExt = EMConversationExt.getEMConversationExt(conversation.getExtField());
                        if (cExt == null)
                            cExt = new EMConversationExt("0", "", "", "");
                        cExt.setTn(messageExp.getFn());
                        cExt.setTa(messageExp.getFa());
                        cExt.setTid(messageExp.getFid());
                        conversation.setExtField(EMConversationExt.getJson(cExt));
                    } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                        // Group messages are keyed by the group id in the recipient field, and tn,
                        // ta and tid are stored instead of the sender-side values.
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo(), EMConversation.EMConversationType.GroupChat, true);
                        EMConversationExt cExt = EMConversationExt.getEMConversationExt(conversation.getExtField());
                        if (cExt == null)
                            cExt = new EMConversationExt("0", "", "", "");
                        cExt.setTn(messageExp.getTn());
                        cExt.setTa(messageExp.getTa());
                        cExt.setTid(messageExp.getTid());
                        conversation.setExtField(EMConversationExt.getJson(cExt));
                    } else
                        iter.remove();
                }

                // The remaining messages are copied into a Parcelable list under "JUMP_ENTITY" and
                // sent as an ordered broadcast; it goes out even when every message was dropped.
                Intent intent = new Intent("action_receiver_message");
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("JUMP_ENTITY", new ArrayList<>(messages));
                intent.putExtras(bundle);
                context.sendOrderedBroadcast(intent, null);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                // A null or empty batch returns before anything is logged.
                if (messages == null || messages.isEmpty()) {
                    return;
                }

                Log.i(TAG, "收到透传消息");

                for (EMMessage msg : messages) {
                    //透传消息
                    EMMessageBody body = msg.getBody();
                    // Only command bodies are handled: the action string is parsed as JSON into
                    // CmdMessage, and command types other than 1 and 2 are ignored.
                    if (body instanceof EMCmdMessageBody) {
                        String action = ((EMCmdMessageBody) body).action();
                        // An exception from parsing, the database or posting is logged, and the
                        // loop moves on to the next message.
                        try {
                            CmdMessage cmdMessage = Json.StringToObj(action, CmdMessage.class);
                            if (cmdMessage != null) {
                                if (cmdMessage.getCmdType() == 1) {//单聊被移除白名单
                                    // The conversation deletion and list refreshes need a
                                    // non-empty sender IM id; the profile-page refresh is checked
                                    // separately and runs only for a positive user id.
                                    if (!DvStrUtil.isEmpty(cmdMessage.getFromUserImid())) {
                                        EMClient.getInstance().chatManager().deleteConversation(cmdMessage.getFromUserImid(), true);
                                        RxBus.get().post("FieldFragment_FREASH_LIST", null);
                                        RxBus.get().post("ChatMainActivity_USER_JOIN_TO_BLACK", cmdMessage.getFromUserImid());
                                        RxBus.get().post("LIST_CHANGE", "");
                                    }
                                    if (cmdMessage.getFromUserId() > 0) {
                                        RxBus.get().post("PublicUserInfoActivity_FORCE_UPDATE_PAGE", "" + cmdMessage.getFromUserId());
                                    }

                                } else if (cmdMessage.getCmdType() == 2) {//收到公告
                                    // Announcement rows are keyed by the message recipient; a
                                    // missing row is saved first, so new and existing rows both
                                    // end in the update below with the same text.
                                    AnnouncemenEntity announcemen = DB.getInstance().queryById(msg.getTo(), AnnouncemenEntity.class);
                                    if (announcemen == null) {
                                        announcemen = new AnnouncemenEntity();
                                        announcemen.setConversionId(msg.getTo());
                                        announcemen.setAnnouncemen(cmdMessage.getAnnouncemenText());
                                        DB.getInstance().save(announcemen);
                                    }
                                    announcemen.setAnnouncemen(cmdMessage.getAnnouncemenText());
                                    DB.getInstance().update(announcemen);
                                    RxBus.get().post("ChatMainActivity_RECIVE_ANNOUNCEMENT", "");
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "处理透传消息失败", e);

                        }

                    }
                }
            }

            @Override
            public void onMessageReadAckReceived(List<EMMessage> messages) {
                // Read receipts, delivery receipts and message changes all post this same event;
                // the messages themselves are not passed on.
                RxBus.get().post(MESSAGE_TAG, MESSAGE_CHANGED);

            }

            @Override
            public void onMessageDeliveryAckReceived(List<EMMessage> message) {
                RxBus.get().post(MESSAGE_TAG, MESSAGE_CHANGED);
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                RxBus.get().post(MESSAGE_TAG, MESSAGE_CHANGED);
            }
        };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public ChatNotifier getNotifier() {
        return chatNotifier;
    }

    /**
     * Returns every conversation held by the chat manager, sorted by the comparator below, after
     * removing and deleting empty conversations that have no usable extension.
     */
    public List<EMConversation> loadConversationListNew() {
        Map<String, EMConversation> conversations =
                EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> sortList = new ArrayList<>(conversations.values());
        // Example: A with top "1" and last message at 100, B with top "0" at 200, and C with no
        // extension at 300 sort as A, B, C; a conversation without a last message counts as time 0
        // and goes last within its group.
        Collections.sort(sortList, new Comparator<EMConversation>() {
            /**
             * 有扩展信息的会话排在前面；都有扩展信息时置顶的优先，
             * 其余按最后一条消息的时间倒序排列。
             */
            @Override
            public int compare(final EMConversation t1, final EMConversation t2) {

                EMConversationExt ecExt1 = EMConversationExt.getEMConversationExt(t1.getExtField());
                EMConversationExt ecExt2 = EMConversationExt.getEMConversationExt(t2.getExtField());

                Long time1 = 0L;
                Long time2 = 0L;

                if (t1.getLastMessage() != null) {
                    time1 = t1.getLastMessage().getMsgTime();
                }
                if (t2.getLastMessage() != null) {
                    time2 = t2.getLastMessage().getMsgTime();
                }

                if (ecExt1 == null && ecExt2 == null) {
                    return sortTime(time1, time2);
                } else if (ecExt1 == null && ecExt2 != null) {
                    return 1;
                } else if (ecExt1 != null && ecExt2 == null) {
                    return -1;
                } else {
                    String top1 = ecExt1.getTop();
                    String top2 = ecExt2.getTop();

                    if ("1".equals(top1) && "1".equals(top2)) {
                        return sortTime(time1, time2);
                    } else if ("0".equals(top1) && "1".equals(top2)) {
                        return 1;
                    } else if ("1".equals(top1) && "0".equals(top2)) {
                        return -1;
                    } else {
                        // Every other pair falls back to newest first, including both "0" or a top
                        // value that is null or not "0" or "1".
                        return sortTime(time1, time2);
                    }
                }

            }

            // Returns -1 when time1 is later, 1 when it is earlier and 0 when they are equal, so
            // later messages come first.
            private int sortTime(Long time1, Long time2) {
                if (time1 > time2) {
                    return -1;
                } else if (time1 < time2) {
                    return 1;
                }
                return 0;
            }
        });

        // An empty conversation is removed from the result and deleted from the chat manager when
        // it has no extension or an empty tn; an empty conversation with a tn is kept.
        Iterator<EMConversation> iter = sortList.iterator();
        while (iter.hasNext()) {
            EMConversation co = iter.next();
            List<EMMessage> allMessages = co.getAllMessages();
            if (allMessages == null || allMessages.isEmpty()) {
                EMConversationExt ecExt = EMConversationExt.getEMConversationExt(co.getExtField());
                if (ecExt == null || DvStrUtil.isEmpty(ecExt.getTn())) {
                    iter.remove();
                    EMClient.getInstance().chatManager().deleteConversation(co.getUserName(), true);

                }
            }

        }

        return sortList;
    }

    /**
     * Static, so it works without an instance; the command is addressed to imId as a single or
     * group target set by chatType, and with no callback attached the send result is not seen
     * here.
     */
    public static void sendCmdMsg(EMMessage.ChatType chatType, String imId, String msgBody) {
        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMessage.setChatType(chatType);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(msgBody);
        cmdMessage.setReceipt(imId);
        cmdMessage.addBody(cmdBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMessage);
    }

}
