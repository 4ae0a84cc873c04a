/*
 * Adapts the IM SDK's EMConversation to the app's own model. getType folds the SDK type to 2 for
 * GroupChat, and getMessageList builds a new list on each call, passing every SDK message through
 * ConversationManager.toQfMessage in the order getAllMessages returns them.
 */
package com.qianfan.qfim.db.dbhelper.model.im;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.qianfan.qfim.core.ConversationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with one user (type 1) or group (type 2), kept by the IM client's conversation.
 */
public class QfConversation {

    private final EMConversation conversation;

    public QfConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public int getType() {
        // Any type other than GroupChat reads as 1.
        return conversation.getType() == EMConversation.EMConversationType.GroupChat ? 2 : 1;
    }

    /** The messages, oldest first. */
    public List<QfMessage> getMessageList() {
        List<QfMessage> messages = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            messages.add(ConversationManager.toQfMessage(message));
        }
        return messages;
    }

    public void markAllMessageRead(int readStatus) {
        conversation.markAllMessagesAsRead();
    }
}
