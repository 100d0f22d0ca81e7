// Stand-in for the Hyphenate (Easemob) chat SDK's EMConversation: one conversation of this device's
// in-memory chat service. It keeps every message in time order (the "database") and, like the SDK,
// a part of them "loaded in memory": getAllMessages returns the loaded part and loadMoreMsgFromDB
// loads earlier ones. The ext field is a free string the app stores with the conversation.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private String extField = "";
    private final List<EMMessage> messages = new ArrayList<>();
    private int loadedFrom = 0;

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String getUserName() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String ext) {
        extField = ext;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(loadedFrom, messages.size()));
    }

    /**
     * Loads up to pageSize messages older than startMsgId into memory and returns them (oldest
     * first). A null startMsgId means from the newest message on.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? messages.size() : indexOf(startMsgId);
        if (end < 0) {
            return new ArrayList<>();
        }
        int start = Math.max(0, end - pageSize);
        loadedFrom = Math.min(loadedFrom, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
            if (index < loadedFrom) {
                loadedFrom--;
            }
        }
    }

    public synchronized void clearAllMessages() {
        messages.clear();
        loadedFrom = 0;
    }

    synchronized boolean contains(String msgId) {
        return indexOf(msgId) >= 0;
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }

    /**
     * What the SDK keeps in memory after loading conversations: the newest message only.
     */
    synchronized void keepLastMessageLoaded() {
        loadedFrom = Math.max(0, messages.size() - 1);
    }

    private int indexOf(String msgId) {
        Iterator<EMMessage> iterator = messages.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            if (iterator.next().getMsgId().equals(msgId)) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
