/*
 * Keeps one chat target's id, display name, avatar and type code, set either through the
 * four-argument constructor or through one setter per field.
 */
package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/**
 * A chat to send to: a user (chatType 0) or a group (chatType 1), with the name and avatar shown for it.
 */
public class ChatRecentlyEntity implements Serializable {

    private String uid;
    private String userName;
    private String userAvatar;
    private int chatType;

    /**
     * Leaves all three strings null and chatType at 0, so an instance built this way reads as type
     * 0 until setChatType runs.
     */
    public ChatRecentlyEntity() {
    }

    /**
     * Stores all four values as given; chatType is not checked against 0 or 1, so any int is kept.
     */
    public ChatRecentlyEntity(String uid, String userName, String userAvatar, int chatType) {
        this.uid = uid;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.chatType = chatType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
