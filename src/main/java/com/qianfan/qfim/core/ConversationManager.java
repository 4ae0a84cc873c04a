/*
 * Maps between the app's QfConversation and QfMessage models and the Easemob client's
 * EMConversation and EMMessage. The app keeps chat type as an int: 2 means group, and any other
 * value is treated as a one-to-one chat. toQfMessage builds a full QfMessage from a sent or
 * received EMMessage. It copies ext, fills in the sender and share fields the chat screens read,
 * and picks the content from the body class. emMessageOf goes the other way by looking the message
 * up in its existing conversation.
 */
package com.qianfan.qfim.core;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import java.util.Map;

/**
 * The IM conversations, as the IM client (Easemob) keeps them.
 */
public class ConversationManager {

    public static final ConversationManager INSTANCE = new ConversationManager();

    private ConversationManager() {
    }

    /** The conversation with a user (chatType 1) or group (2), created when there is none. */
    public QfConversation getConversation(String chatId, int chatType) {
        // The final true asks the client to create the conversation when it is missing. Any
        // chatType other than 2 becomes a one-to-one chat.
        return new QfConversation(EMClient.getInstance().chatManager().getConversation(chatId,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true));
    }

    /** The IM client's message behind message, or null when its conversation no longer holds it. */
    public static EMMessage emMessageOf(QfMessage message) {
        // Passing false creates nothing just for the lookup, so an unknown conversation yields
        // null here.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getConversationId(),
                message.getChat_type() == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, false);
        // Returns null rather than failing when either the conversation or the message id is
        // missing.
        return conversation == null || message.getId() == null ? null : conversation.getMessage(message.getId(), false);
    }

    /**
     * The message as the chat screens read it: its ext carries the sender (from_uid, from_nickname, from_avatar)
     * and a share card as shareInfo.
     */
    public static QfMessage toQfMessage(EMMessage em) {
        QfMessage message = new QfMessage();
        message.setId(em.getMsgId());
        message.setFrom(em.getFrom());
        message.setTo(em.getTo());
        message.setChat_type(em.getChatType() == EMMessage.ChatType.GroupChat ? 2 : 1);
        boolean sent = em.direct() == EMMessage.Direct.SEND;
        message.setDirect(sent ? 1 : 0);
        message.setSend_time(em.getMsgTime());
        // Received messages always count as sent (2). For sent messages, SUCCESS gives 2, FAIL
        // gives 3, and any other status, such as still in progress, gives 1.
        message.setSend_status(!sent || em.status() == EMMessage.Status.SUCCESS ? 2 : em.status() == EMMessage.Status.FAIL ? 3 : 1);
        // Status 2 marks a received message that is already read; sent messages and unread
        // received ones get 0.
        message.setStatus(!sent && !em.isUnread() ? 2 : 0);
        Map<String, Object> ext = em.ext();
        // The whole ext is copied first. The putIfAbsent calls below then fill sender fields only
        // where the sender left them unset, so explicit from_* values win.
        message.getExt().putAll(ext);
        message.getExt().putIfAbsent("from_uid", em.getFrom());
        // Senders that used plain nickname and avatar keys are mapped onto from_nickname and
        // from_avatar.
        if (ext.containsKey("nickname")) {
            message.getExt().putIfAbsent("from_nickname", ext.get("nickname"));
        }
        if (ext.containsKey("avatar")) {
            message.getExt().putIfAbsent("from_avatar", ext.get("avatar"));
        }
        // Flat share_* keys are gathered into one shareInfo JSON string unless shareInfo already
        // exists. Keys the sender left out are put as null.
        if (ext.containsKey("share_title") && !ext.containsKey("shareInfo")) {
            JSONObject shareInfo = new JSONObject();
            shareInfo.put("shareTitle", ext.get("share_title"));
            shareInfo.put("shareContent", ext.get("share_content"));
            shareInfo.put("shareImageURL", ext.get("share_image"));
            shareInfo.put("shareDirect", ext.get("share_direct"));
            shareInfo.put("shareURL", ext.get("share_link"));
            shareInfo.put("shareType", ext.get("share_type"));
            shareInfo.put("is_user", ext.get("share_is_user"));
            message.putExt("shareInfo", shareInfo.toJSONString());
        }
        // Type codes follow the body class: 2 image, 3 voice, 4 video, 5 location, and 1 for text
        // or any other body. A non-text body under type 1 gets empty content.
        if (em.getBody() instanceof EMImageMessageBody) {
            QfImageMessageContent image = new QfImageMessageContent();
            image.setLocal_path(((EMImageMessageBody) em.getBody()).getLocalUrl());
            // The remote URL is preferred; when it is null or empty, the local path stands in for
            // it.
            image.setUrl(remoteOrLocal(((EMImageMessageBody) em.getBody()).getRemoteUrl(), image.getLocal_path()));
            message.setType(2);
            message.setContentObject(image);
        } else if (em.getBody() instanceof EMVoiceMessageBody) {
            EMVoiceMessageBody body = (EMVoiceMessageBody) em.getBody();
            QfVoiceMessageContent voice = new QfVoiceMessageContent();
            voice.setLocal_path(body.getLocalUrl());
            voice.setUrl(remoteOrLocal(body.getRemoteUrl(), body.getLocalUrl()));
            voice.setLength(body.getLength());
            // The user's own voice messages always count as listened; received ones do only when
            // their ext holds listened = 1.
            voice.setListened(sent || em.getIntAttribute("listened", 0) == 1);
            voice.setDownload_status(2);
            message.setType(3);
            message.setContentObject(voice);
        } else if (em.getBody() instanceof EMVideoMessageBody) {
            EMVideoMessageBody body = (EMVideoMessageBody) em.getBody();
            QfVideoMessageContent video = new QfVideoMessageContent();
            video.setLocal_path(body.getLocalUrl());
            video.setUrl(remoteOrLocal(body.getRemoteUrl(), body.getLocalUrl()));
            video.setLocal_cover(body.getLocalThumb());
            video.setCover(remoteOrLocal(body.getThumbnailUrl(), body.getLocalThumb()));
            video.setLength(body.getDuration());
            video.setSize(body.getVideoFileLength());
            message.setType(4);
            message.setContentObject(video);
        } else if (em.getBody() instanceof EMLocationMessageBody) {
            EMLocationMessageBody body = (EMLocationMessageBody) em.getBody();
            QfLocationMessageContent location = new QfLocationMessageContent();
            location.setAddress(body.getAddress());
            location.setLat(body.getLatitude());
            location.setLng(body.getLongitude());
            message.setType(5);
            message.setContentObject(location);
        } else {
            message.setType(1);
            message.setContent(em.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) em.getBody()).getMessage() : "");
        }
        return message;
    }

    /**
     * Treats an empty remote string like null. For example, remoteOrLocal("", "/a.jpg") returns
     * "/a.jpg".
     */
    private static String remoteOrLocal(String remote, String local) {
        return remote == null || remote.isEmpty() ? local : remote;
    }
}
