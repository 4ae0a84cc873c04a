package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/** A contact picked for an @ mention. */
public class ContactsDetailEntity implements Serializable {
    private int uid;
    private String nickname;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /** The uid, under the name the site's contact lists give it. */
    public int getUser_id() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
