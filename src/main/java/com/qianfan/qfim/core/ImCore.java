/*
 * Holds one WebSocket connection to the IM host and fans its events out to registered listeners.
 * init stores the host, app key and account provider. connect needs those values: it closes any
 * earlier socket and opens a new one with app-key, account and token headers. Every raw socket
 * event goes to the event listeners. Text frames are also parsed as QfMessage and passed to
 * dispatchMessage, which routes messages carrying an action key to onCmdMessageReceived. Sending
 * uses the same socket, while recall and read receipts go through the Easemob client via
 * ConversationManager.
 */
package com.qianfan.qfim.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The IM client: a WebSocket to the chat host for the logged-in account. Connection events go to
 * the event listeners; incoming messages (JSON of QfMessage) go to the message listeners, those
 * with an "action" ext as commands.
 */
public class ImCore {

    public static final ImCore INSTANCE = new ImCore();

    /**
     * Copy-on-write lists let listeners be added from any thread while socket callbacks iterate
     * them, with no locking and no ConcurrentModificationException.
     */
    private final List<ImMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ImEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private String host;
    private String appKey;
    private AccountProvider accountProvider;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * The current socket. connect replaces it under the instance lock, and sendChatMessage reads
     * it under the same lock.
     */
    private WebSocket webSocket;

    private ImCore() {
    }

    /**
     * Only stores the values; nothing connects until connect() is called.
     */
    public void init(Context context, String host, String appKey, AccountProvider accountProvider, boolean debug) {
        this.host = host;
        this.appKey = appKey;
        this.accountProvider = accountProvider;
    }

    public synchronized void connect() {
        // Without a host or complete credentials, connect returns silently, so calling it before
        // init has no effect.
        if (host == null || accountProvider == null || accountProvider.getAccount() == null
                || accountProvider.getPassword() == null) {
            return;
        }
        // The earlier socket is closed with normal-closure code 1000 before it is replaced. Its
        // listener still forwards the close callbacks to the event listeners.
        if (webSocket != null) {
            webSocket.close(1000, "reconnect");
        }
        // The provider's password travels as the token header.
        Request request = new Request.Builder()
                .url(host)
                .header("app-key", appKey)
                .header("account", accountProvider.getAccount())
                .header("token", accountProvider.getPassword())
                .build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                for (ImEventListener listener : eventListeners) {
                    // Opening the socket counts as logging in, so each listener gets onOpen and
                    // then onLoginSuccess.
                    listener.onOpen(response);
                    listener.onLoginSuccess();
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                for (ImEventListener listener : eventListeners) {
                    // Listeners see the raw text before parsing, even for frames that then fail to
                    // parse.
                    listener.onMessage(text);
                }
                QfMessage message;
                try {
                    // A malformed frame is reported through onReceiveMessageParseFailure and
                    // dropped. A frame that parses to null is dropped without any callback.
                    message = JSON.parseObject(text, QfMessage.class);
                } catch (RuntimeException e) {
                    for (ImEventListener listener : eventListeners) {
                        listener.onReceiveMessageParseFailure(String.valueOf(e.getMessage()), text);
                    }
                    return;
                }
                if (message != null) {
                    dispatchMessage(message, message.containsKey("action"));
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                for (ImEventListener listener : eventListeners) {
                    listener.onClosing(code, reason);
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                for (ImEventListener listener : eventListeners) {
                    listener.onClosed(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                for (ImEventListener listener : eventListeners) {
                    listener.onFailure(t, response);
                }
            }
        });
    }

    /**
     * Sends a chat message (any object, as JSON) over the connection.
     */
    public void sendChatMessage(Object chatMessage, ImSendMessageStatusListener statusListener) {
        // The object is serialised once. The same JSON goes on the wire and is parsed back into
        // the ext of the QfMessage the status listener receives.
        String json = JSON.toJSONString(chatMessage);
        QfMessage message = new QfMessage();
        message.setFrom(accountProvider == null ? null : accountProvider.getAccount());
        JSONObject fields = JSON.parseObject(json);
        if (fields != null) {
            message.getExt().putAll(fields);
        }
        WebSocket socket;
        // Reading the socket under the lock gives a consistent snapshot if connect runs at the
        // same time; the send itself happens outside the lock.
        synchronized (this) {
            socket = webSocket;
        }
        for (ImEventListener listener : eventListeners) {
            listener.onMessageSend(json);
        }
        // OkHttp's send returns false when the socket is closing or its outgoing queue is full.
        // That case and a missing socket both report failure code -1. Success here means only that
        // the frame was queued.
        if (socket != null && socket.send(json)) {
            statusListener.sendSuccess(message);
        } else {
            statusListener.sendFailure(message, -1, "IM未连接");
        }
    }

    /**
     * After the chat records were cleared: tells the message listeners the unread counts changed.
     */
    public static void clear() {
        // Static, acting on the shared instance; it changes no state itself.
        for (ImMessageListener listener : INSTANCE.messageListeners) {
            listener.onUnReadMessageCountChanged();
        }
    }

    /**
     * All four recall variants share one path, whatever the chat type.
     */
    public void recallSingleChatMessage(QfMessage message) {
        recall(message);
    }

    public void recallGroupChatMessage(QfMessage message) {
        recall(message);
    }

    public void recallChatMessage(QfMessage message) {
        recall(message);
    }

    public void recallGroupMessage(QfMessage message) {
        recall(message);
    }

    /** Takes a sent message back: it leaves its conversation, and the message listeners are told. */
    private void recall(QfMessage message) {
        // When the Easemob message can no longer be found, nothing is recalled on the client, but
        // the listeners are still told.
        com.hyphenate.chat.EMMessage em = ConversationManager.emMessageOf(message);
        if (em != null) {
            com.hyphenate.chat.EMClient.getInstance().chatManager().recallMessage(em);
        }
        for (ImMessageListener listener : messageListeners) {
            listener.onMessageReCall(message);
        }
    }

    /** Tells the sender that a received message was read; the message then counts as read (status 2). */
    public void sendReadReceipt(QfMessage message) {
        // Status 2 matches the read status that toQfMessage gives.
        com.hyphenate.chat.EMClient.getInstance().chatManager().ackMessageRead(message.getConversationId(), message.getId());
        message.setStatus(2);
    }

    public void addMessageListener(ImMessageListener listener) {
        messageListeners.add(listener);
    }

    public void addEventListener(ImEventListener listener) {
        eventListeners.add(listener);
    }

    /**
     * Hands a message that arrived over the connection to the listeners; command messages go to
     * onCmdMessageReceived.
     */
    public void dispatchMessage(QfMessage message, boolean command) {
        // Each listener gets exactly one callback per message, chosen by the command flag.
        for (ImMessageListener listener : messageListeners) {
            if (command) {
                listener.onCmdMessageReceived(message);
            } else {
                listener.onMessageReceived(message);
            }
        }
    }

    /**
     * Supplies credentials when connect runs; getAccount and getPassword must both be non-null for
     * a connection to be attempted.
     */
    public interface AccountProvider {

        String getUsername();

        String getPassword();

        String getFaceUrl();

        String getAccount();

        String getUid();
    }

    public interface ImMessageListener {

        void onMessageReceived(QfMessage qfMessage);

        void onMessageReCall(QfMessage qfMessage);

        void onMessageRead(QfMessage qfMessage);

        void onCmdMessageReceived(QfMessage qfMessage);

        void onUnReadMessageCountChanged();
    }

    /**
     * Of these callbacks, this class itself calls onOpen, onLoginSuccess, onMessage,
     * onReceiveMessageParseFailure, onClosing, onClosed, onFailure and onMessageSend.
     */
    public interface ImEventListener {

        void onTokenInvalid(int code, String description);

        void onOtherDeviceLogin(int code, String description);

        void onLoginFailure(String error);

        void onFailure(Throwable t, Response response);

        void onClosing(int code, String reason);

        void onClosed(int code, String reason);

        void onOpen(Response response);

        void onMessage(String text);

        void onLoginSuccess();

        void onMessageSendSuccess(QfMessage message, String tag);

        void onMessageSend(String text);

        void onMessageSendFailure(int code, String reason);

        void onMessageMarkRead(QfMessage message);

        void onMuteUpdate();

        void onSendToken(String token);

        void onConversationInitLocalStart();

        void onConversationInitLocalEnd();

        void onReceiveMessageParseFailure(String reason, String text);

        void onGetTokenFailure(String reason, String uid, String tid);
    }

    /**
     * sendChatMessage calls it at once; ImMessageSender calls it when the IM client's callback
     * fires.
     */
    public interface ImSendMessageStatusListener {

        void sendSuccess(QfMessage message);

        void sendFailure(QfMessage message, int code, String description);
    }
}
