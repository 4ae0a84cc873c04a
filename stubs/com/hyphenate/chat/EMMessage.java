/*
 * Stand-in for the Easemob IM SDK's message (com.hyphenate.chat.EMMessage): sender, receiver, chat type, body and
 * ext attributes, kept in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {

    public enum ChatType {
        Chat,
        GroupChat,
        ChatRoom
    }

    public enum Type {
        TXT,
        IMAGE,
        VOICE,
        VIDEO,
        LOCATION
    }

    public enum Status {
        SUCCESS,
        FAIL,
        INPROGRESS,
        CREATE
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    private final Type type;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private EMMessageBody body;
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private EMCallBack callback;
    private String msgId = java.util.UUID.randomUUID().toString();
    private Status status = Status.CREATE;
    private boolean unread = true;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND);
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String username) {
        EMMessage message = new EMMessage(Type.IMAGE, Direct.SEND);
        message.to = username;
        message.body = new EMImageMessageBody(new File(imagePath));
        return message;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        EMMessage message = new EMMessage(Type.VOICE, Direct.SEND);
        message.to = username;
        message.body = new EMVoiceMessageBody(new File(filePath), timeLength);
        return message;
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String username) {
        EMMessage message = new EMMessage(Type.VIDEO, Direct.SEND);
        message.to = username;
        message.body = new EMVideoMessageBody(videoPath, thumbPath, timeLength, new File(videoPath).length());
        return message;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String username) {
        EMMessage message = new EMMessage(Type.LOCATION, Direct.SEND);
        message.to = username;
        message.body = new EMLocationMessageBody(locationAddress, latitude, longitude);
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The conversation the message belongs to: the other user for a received single chat, else the receiver. */
    public String conversationId() {
        return direct == Direct.RECEIVE && chatType == ChatType.Chat ? from : to;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** The ext attributes, by name. */
    public Map<String, Object> ext() {
        return new LinkedHashMap<>(attributes);
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return callback;
    }
}
