package com.bratavia.applib.chat.utils;

import com.hyphenate.chat.EMConversation;

public class CommonUtils {

    /**
     * The app's chat type (1 private chat, 2 group chat, 3 chat room) as a conversation type.
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }
}
