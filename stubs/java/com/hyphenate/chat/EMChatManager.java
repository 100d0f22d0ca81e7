// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager: conversations and sending on this
// device's in-memory chat service (no network). Each signed-in user has a store of conversations.
// A message sent while signed in is stored in its conversation with status SUCCESS; signed out it
// is stored with status FAIL (and can be sent again). CMD messages are not stored. Message
// listeners are told of each status change through onMessageChanged. A message sent (SUCCESS) is
// delivered to its receiver: a one-to-one message to the user it is sent to, a group message to each
// other user whose store holds the group's conversation (the membership the app's server gives a real
// service). Messages are stored, unread, in the receiver's conversation with the sender or the group;
// CMD messages are not. Each delivery waits for its receiver: at sign-in (at once for the signed-in
// user) what waits is handed over in one batch, in the order it came: the messages as one list to each
// message listener's onMessageReceived, the CMD messages as one list to its onCmdMessageReceived.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static class Store {
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        // conversations deleted with their messages kept: they come back when asked for again
        final Map<String, EMConversation> hidden = new HashMap<>();
        // delivered, not yet handed to the listeners
        final List<EMMessage> waiting = new ArrayList<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private synchronized Store store() {
        return store(EMClient.getInstance().getCurrentUser());
    }

    private synchronized Store store(String user) {
        String key = user == null ? "" : user;
        Store store = stores.get(key);
        if (store == null) {
            store = new Store();
            stores.put(key, store);
        }
        return store;
    }

    /**
     * Returns null when there is no such conversation.
     */
    public synchronized EMConversation getConversation(String username) {
        Store store = store();
        EMConversation conversation = store.conversations.get(username);
        if (conversation == null) {
            conversation = store.hidden.remove(username);
            if (conversation != null) {
                store.conversations.put(username, conversation);
            }
        }
        return conversation;
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(username, type);
            store().conversations.put(username, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(store().conversations);
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        Store store = store();
        EMConversation conversation = store.conversations.remove(username);
        if (conversation == null) {
            conversation = store.hidden.remove(username);
        }
        if (conversation == null) {
            return false;
        }
        if (!deleteMessages) {
            store.hidden.put(username, conversation);
        }
        return true;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : store().conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Loads the signed-in user's conversations, each with its newest message in memory.
     */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : store().conversations.values()) {
            conversation.keepLastMessageLoaded();
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        if (message.getType() != EMMessage.Type.CMD) {
            EMConversation.EMConversationType type;
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                type = EMConversation.EMConversationType.GroupChat;
            } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                type = EMConversation.EMConversationType.ChatRoom;
            } else {
                type = EMConversation.EMConversationType.Chat;
            }
            EMConversation conversation = getConversation(message.getTo(), type, true);
            if (!conversation.contains(message.getMsgId())) {
                conversation.appendMessage(message);
            }
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        tellChanged(message);
        message.setStatus(client.isLoggedInBefore() && client.isConnected() ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        tellChanged(message);
        if (message.status() == EMMessage.Status.SUCCESS) {
            deliver(message);
        }
    }

    private void deliver(EMMessage message) {
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        List<String> receivers = new ArrayList<>();
        synchronized (this) {
            if (group) {
                for (Map.Entry<String, Store> entry : stores.entrySet()) {
                    if (entry.getKey().length() > 0 && !entry.getKey().equals(message.getFrom())
                            && (entry.getValue().conversations.containsKey(message.getTo()) || entry.getValue().hidden.containsKey(message.getTo()))) {
                        receivers.add(entry.getKey());
                    }
                }
            } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                receivers.add(message.getTo());
            }
            for (String receiver : receivers) {
                EMMessage received = message.receivedCopy();
                Store store = store(receiver);
                if (received.getType() != EMMessage.Type.CMD) {
                    String id = group ? received.getTo() : received.getFrom();
                    EMConversation conversation = store.conversations.get(id);
                    if (conversation == null) {
                        conversation = store.hidden.remove(id);
                    }
                    if (conversation == null) {
                        conversation = new EMConversation(id, group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
                    }
                    store.conversations.put(id, conversation);
                    conversation.appendMessage(received);
                }
                store.waiting.add(received);
            }
        }
        if (receivers.contains(EMClient.getInstance().getCurrentUser())) {
            handOver();
        }
    }

    /**
     * Hands what was delivered to the signed-in user to the message listeners in one batch, in the order it came:
     * the messages in one onMessageReceived call, the CMD messages in one onCmdMessageReceived call.
     */
    void handOver() {
        List<EMMessage> waiting;
        synchronized (this) {
            Store store = store();
            waiting = new ArrayList<>(store.waiting);
            store.waiting.clear();
        }
        List<EMMessage> messages = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (EMMessage received : waiting) {
            (received.getType() == EMMessage.Type.CMD ? commands : messages).add(received);
        }
        for (EMMessageListener listener : new ArrayList<>(messageListeners)) {
            if (!messages.isEmpty()) {
                listener.onMessageReceived(new ArrayList<>(messages));
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(new ArrayList<>(commands));
            }
        }
    }

    private void tellChanged(EMMessage message) {
        for (EMMessageListener listener : new ArrayList<>(messageListeners)) {
            listener.onMessageChanged(message, message.status());
        }
    }
}
