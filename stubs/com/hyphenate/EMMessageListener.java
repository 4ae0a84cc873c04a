/*
 * Stand-in for the Easemob IM SDK's message listener (com.hyphenate.EMMessageListener): told of messages that
 * arrive and of messages recalled.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    default void onMessageRecalled(List<EMMessage> messages) {
    }
}
