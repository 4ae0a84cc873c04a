/*
 * Stand-in for the Easemob IM SDK's conversation (com.hyphenate.chat.EMConversation): one chat
 * with a user or group and its unread count.
 */
package com.hyphenate.chat;

public class EMConversation {

    public enum EMConversationType {
        Chat,
        GroupChat,
        ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private int unreadMsgCount;

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public void markAllMessagesAsRead() {
        unreadMsgCount = 0;
    }
}
