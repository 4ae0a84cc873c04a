/*
 * Turns QfMessage objects into Easemob EMMessages and sends them through the IM client. Each
 * public method picks the EMMessage factory for its content, casting getContentObject to the
 * matching class, and passes the result to send. send stamps the sender fields from UserSession,
 * copies ext onto the EMMessage as attributes, and takes the EMMessage's id and time. It then
 * wires the client's callback to both the message's own listener and the caller's listener. The
 * message needs its to set beforehand, and for media its content object as well.
 */
package com.qianfan.qfim.core;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import java.util.Map;

import session.UserSession;

/**
 * Sends chat messages through the IM client to message.getTo(), a user (chatType 1) or group (2). Each message
 * carries its ext and the sender's uid, nickname and avatar; its send_status becomes 2 when sent, 3 when not.
 */
public class ImMessageSender {

    public static final ImMessageSender INSTANCE = new ImMessageSender();

    private ImMessageSender() {
    }

    public void sendTextMessage(int chatType, QfMessage message, ImCore.ImSendMessageStatusListener listener) {
        send(chatType, EMMessage.createTxtSendMessage(message.getContent(), message.getTo()), message, listener);
    }

    public void sendImageMessage(int chatType, QfMessage message, ImCore.ImSendMessageStatusListener listener) {
        // The cast throws ClassCastException when the content object is not an image; the other
        // media methods behave the same for their classes.
        QfImageMessageContent image = (QfImageMessageContent) message.getContentObject();
        send(chatType, EMMessage.createImageSendMessage(image.getLocal_path(), false, message.getTo()), message, listener);
    }

    public void sendVoiceMessage(int chatType, QfMessage message, ImCore.ImSendMessageStatusListener listener) {
        QfVoiceMessageContent voice = (QfVoiceMessageContent) message.getContentObject();
        send(chatType, EMMessage.createVoiceSendMessage(voice.getLocal_path(), voice.getLength(), message.getTo()), message, listener);
    }

    public void sendVideoMessage(int chatType, QfMessage message, ImCore.ImSendMessageStatusListener listener) {
        QfVideoMessageContent video = (QfVideoMessageContent) message.getContentObject();
        send(chatType, EMMessage.createVideoSendMessage(video.getLocal_path(), video.getLocal_cover(), (int) video.getLength(),
                message.getTo()), message, listener);
    }

    public void sendLocationMessage(int chatType, QfMessage message, ImCore.ImSendMessageStatusListener listener) {
        QfLocationMessageContent location = (QfLocationMessageContent) message.getContentObject();
        send(chatType, EMMessage.createLocationSendMessage(location.getLat(), location.getLng(), location.getAddress(),
                message.getTo()), message, listener);
    }

    private void send(int chatType, EMMessage em, QfMessage message, ImCore.ImSendMessageStatusListener listener) {
        UserSession session = UserSession.getInstance();
        // from becomes the session uid as text, overwriting anything the caller set.
        message.setFrom(String.valueOf(session.getUid()));
        message.setChat_type(chatType);
        message.setDirect(1);
        // Send status is 1 while the message is in flight; the callback later sets 2 or 3.
        message.setSend_status(1);
        message.putExt("from_uid", String.valueOf(session.getUid()));
        // A missing nickname or avatar becomes an empty string, so the ext never carries null for
        // these keys, and a receiver's toQfMessage keeps them instead of its fallbacks.
        message.putExt("from_nickname", session.getNickname() == null ? "" : session.getNickname());
        message.putExt("from_avatar", session.getAvatar() == null ? "" : session.getAvatar());
        em.setChatType(chatType == 2 ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        em.setFrom(message.getFrom());
        // Integers stay integers so a receiver can read them back with getIntAttribute, as
        // toQfMessage does for listened. Strings go across as they are, and other non-null values
        // as JSON text: a map with a=1 becomes the string {"a":1}. Null values are skipped.
        for (Map.Entry<String, Object> entry : message.getExt().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                em.setAttribute(entry.getKey(), (Integer) value);
            } else if (value != null) {
                em.setAttribute(entry.getKey(), value instanceof String ? (String) value : JSON.toJSONString(value));
            }
        }
        // The id and time come from the EMMessage before it is sent, so the caller can show the
        // message and later match it right away, e.g. for a recall through emMessageOf.
        message.setId(em.getMsgId());
        message.setSend_time(em.getMsgTime());
        // The callback is attached before sendMessage, so no status update arrives before it is in
        // place.
        em.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // In both outcomes the message's own send listener fires before the caller's
                // listener.
                message.setSend_status(2);
                if (message.getMessageSendStatusListener() != null) {
                    message.getMessageSendStatusListener().onSuccess();
                }
                if (listener != null) {
                    listener.sendSuccess(message);
                }
            }

            @Override
            public void onError(int code, String error) {
                message.setSend_status(3);
                if (message.getMessageSendStatusListener() != null) {
                    message.getMessageSendStatusListener().onError(code, error);
                }
                if (listener != null) {
                    listener.sendFailure(message, code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (message.getMessageSendStatusListener() != null) {
                    // Progress reaches only the message's own listener, not the caller's.
                    message.getMessageSendStatusListener().onProgress(progress);
                }
            }
        });
        EMClient.getInstance().chatManager().sendMessage(em);
    }
}
