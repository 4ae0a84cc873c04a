/*
 * Describes a user as shown in lists: two int id fields, a name, an avatar, a gender and a follow
 * flag, badge and tag string lists, and a link string. Each field has a plain getter and setter,
 * and the class is Serializable.
 */
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

public class CommonUserEntity implements Serializable {
    /**
     * uid and user_id are separate fields: setting one leaves the other at 0. ContactsDetailEntity
     * works differently, because its getUser_id returns its uid.
     */
    private int uid;
    private int user_id;
    private String username;
    private String avatar;
    private int gender;
    /**
     * is_followed is a raw int; nothing here limits it to 0 or 1.
     */
    private int is_followed;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    /**
     * badges and tags are null until set and keep the caller's list references, so the getters
     * return those same lists.
     */
    private java.util.List<String> badges;
    private java.util.List<String> tags;

    public java.util.List<String> getBadges() {
        return badges;
    }

    public void setBadges(java.util.List<String> badges) {
        this.badges = badges;
    }

    public java.util.List<String> getTags() {
        return tags;
    }

    public void setTags(java.util.List<String> tags) {
        this.tags = tags;
    }

    private String direct;

    /** The link that opens the user's home. */
    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
