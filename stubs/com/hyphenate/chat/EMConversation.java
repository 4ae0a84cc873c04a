/*
 * Stand-in for the Easemob IM SDK's conversation (com.hyphenate.chat.EMConversation): one chat
 * with a user or group, its messages in order and its unread count.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat,
        GroupChat,
        ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadMsgCount;

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public synchronized void markAllMessagesAsRead() {
        unreadMsgCount = 0;
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String messageId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(messageId) && message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE) {
                message.setUnread(false);
                unreadMsgCount--;
            }
        }
    }

    public synchronized EMMessage getMessage(String messageId, boolean markAsRead) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(messageId)) {
                if (markAsRead) {
                    markMessageAsRead(messageId);
                }
                return message;
            }
        }
        return null;
    }

    public synchronized void removeMessage(String messageId) {
        for (java.util.Iterator<EMMessage> it = messages.iterator(); it.hasNext(); ) {
            EMMessage message = it.next();
            if (message.getMsgId().equals(messageId)) {
                if (message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE) {
                    unreadMsgCount--;
                }
                it.remove();
            }
        }
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
        if (message.direct() == EMMessage.Direct.RECEIVE && message.isUnread()) {
            unreadMsgCount++;
        }
    }
}
