/*
 * Stand-in for the Easemob IM SDK's chat manager (com.hyphenate.chat.EMChatManager): the
 * conversations, by user or group id, in memory. A sent message goes into its conversation and is
 * reported sent; a saved (received) message goes into its conversation as unread, and the message listeners
 * are told of it as of a message that arrived. A recalled message leaves its conversation.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The conversation with id; when there is none, a new one if createIfNotExists, else null.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Removes the conversation with id (its messages too when deleteMessages); false when there was none. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (message.getTo() == null || message.getTo().isEmpty()) {
            if (callback != null) {
                callback.onError(500, "no receiver");
            }
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        conversationOf(message).add(message);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void saveMessage(EMMessage message) {
        conversationOf(message).add(message);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    public void recallMessage(EMMessage message) {
        conversationOf(message).removeMessage(message.getMsgId());
        for (EMMessageListener listener : listeners) {
            listener.onMessageRecalled(Collections.singletonList(message));
        }
    }

    public void ackMessageRead(String to, String messageId) {
        EMConversation conversation = getConversation(to, EMConversation.EMConversationType.Chat, false);
        if (conversation != null) {
            conversation.markMessageAsRead(messageId);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        return getConversation(message.conversationId(), type, true);
    }
}
