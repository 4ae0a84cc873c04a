/*
 * Stand-in for the Easemob IM SDK's client (com.hyphenate.chat.EMClient), which needs Easemob's
 * servers and native libraries: one client per process, its chat manager keeps the conversations in
 * memory.
 */
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
