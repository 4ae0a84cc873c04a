/*
 * Every public sender builds one message of its kind with the library's create method, adds any
 * kind-specific attributes, and passes it to send. send fills in what all messages share: chat
 * type, the current user as sender, both parties' names and avatars from the session and
 * arguments, and the meet flags, then hands the message to the chat manager. Only the text and
 * image senders accept a status callback; the others pass null. Null strings become empty strings
 * before being stored as attributes.
 */
package com.pelmevex.app135356.easemob.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import session.UserSession;

/**
 * Sends chat messages through the IM to a user or group. Each message carries the sender's and the
 * receiver's name and avatar, and where the chat was opened from (a meet pair: join state, meet tips,
 * pai friend), as ext attributes.
 */
public class ChatMessageSender {

    public static void sendTextMessage(String content, EMMessage.ChatType chatType, String toUid, String toName,
                                       String toAvatar, int isJoin, int isShowMeetTips, boolean isFromPaiFriend,
                                       EMCallBack callback) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toUid);
        send(message, chatType, toName, toAvatar, isJoin, isShowMeetTips, isFromPaiFriend, callback);
    }

    /** A text quoting another message: reference is the quoted message as JSON, drawn above the text. */
    public static void sendQuoteMessage(String content, String reference, EMMessage.ChatType chatType, String toUid,
                                        String toName, String toAvatar, int isJoin, int isShowMeetTips,
                                        boolean isFromPaiFriend) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toUid);
        // The quoted message is carried as the reference_message attribute on an ordinary text
        // message; the body holds only the new text.
        message.setAttribute("reference_message", reference);
        send(message, chatType, toName, toAvatar, isJoin, isShowMeetTips, isFromPaiFriend, null);
    }

    public static void sendImageMessage(EMMessage.ChatType chatType, String toUid, String toName, String toAvatar,
                                        int isJoin, int isShowMeetTips, boolean isFromPaiFriend, String imagePath,
                                        EMCallBack callback) {
        // false is the library's send-original-image flag, so the original file is not sent as is.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toUid);
        send(message, chatType, toName, toAvatar, isJoin, isShowMeetTips, isFromPaiFriend, callback);
    }

    public static void sendVoiceMessage(EMMessage.ChatType chatType, String toUid, String toName, String toAvatar,
                                        int isJoin, int isShowMeetTips, boolean isFromPaiFriend, String voicePath,
                                        int seconds) {
        // seconds is passed as the voice message's duration.
        EMMessage message = EMMessage.createVoiceSendMessage(voicePath, seconds, toUid);
        send(message, chatType, toName, toAvatar, isJoin, isShowMeetTips, isFromPaiFriend, null);
    }

    public static void sendLocationMessage(EMMessage.ChatType chatType, String toUid, String toName, String toAvatar,
                                           int isJoin, int isShowMeetTips, boolean isFromPaiFriend, double latitude,
                                           double longitude, String address) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, address, toUid);
        send(message, chatType, toName, toAvatar, isJoin, isShowMeetTips, isFromPaiFriend, null);
    }

    /**
     * A share card: the text shown where cards can't be, and the card's title, content, image, direct link
     * (in-app) and web link; shareType tells what was shared, isUser whether it is a user card.
     */
    public static void sendShareMessage(String text, EMMessage.ChatType chatType, String toUid, String toName,
                                        String toAvatar, int isJoin, int isShowMeetTips, boolean isFromPaiFriend,
                                        String title, String content, String image, String direct, String link,
                                        int shareType, int isUser) {
        EMMessage message = EMMessage.createTxtSendMessage(text, toUid);
        // Each string field falls back to an empty string, so every share attribute is present
        // even when an argument is null.
        message.setAttribute("share_title", title == null ? "" : title);
        message.setAttribute("share_content", content == null ? "" : content);
        message.setAttribute("share_image", image == null ? "" : image);
        message.setAttribute("share_direct", direct == null ? "" : direct);
        message.setAttribute("share_link", link == null ? "" : link);
        // The two int fields are stored as int attributes and need no fallback.
        message.setAttribute("share_type", shareType);
        message.setAttribute("share_is_user", isUser);
        send(message, chatType, toName, toAvatar, isJoin, isShowMeetTips, isFromPaiFriend, null);
    }

    private static void send(EMMessage message, EMMessage.ChatType chatType, String toName, String toAvatar,
                             int isJoin, int isShowMeetTips, boolean isFromPaiFriend, EMCallBack callback) {
        // The sender's ID, nickname and avatar are read from the current session at send time, not
        // when the message was created.
        UserSession session = UserSession.getInstance();
        message.setChatType(chatType);
        message.setFrom(String.valueOf(session.getUid()));
        message.setAttribute("nickname", session.getNickname() == null ? "" : session.getNickname());
        message.setAttribute("avatar", session.getAvatar() == null ? "" : session.getAvatar());
        message.setAttribute("to_nickname", toName == null ? "" : toName);
        message.setAttribute("to_avatar", toAvatar == null ? "" : toAvatar);
        message.setAttribute("is_join", isJoin);
        message.setAttribute("is_show_meet_tips", isShowMeetTips);
        // The boolean is stored as 1 or 0, matching the int style of is_join and
        // is_show_meet_tips; true gives is_from_pai_friend = 1.
        message.setAttribute("is_from_pai_friend", isFromPaiFriend ? 1 : 0);
        // The callback, null for the senders that pass none, is attached before sending so status
        // changes during the send reach it.
        message.setMessageStatusCallback(callback);
        // Sending is the last step, after the chat type and every attribute are set, since the
        // message goes out in the state it has at this call.
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
