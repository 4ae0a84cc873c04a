/*
 * Unlike the BaseEntity-based pages here, it carries its own ret code, text and data list as
 * direct fields. data holds TipMessageEntity rows, each with a message id, the sender's uid, name
 * and avatar, the content and a time string.
 */
package com.pelmevex.app135356.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * One page of tip messages of the message center.
 */
public class ResultTipMessageEntity implements Serializable {

    /**
     * This class does not inspect ret, so getData returns the list whatever ret holds.
     */
    private int ret;
    private String text;
    /**
     * Null until set; getData returns the stored list itself, so a caller that edits it changes
     * this page.
     */
    private List<TipMessageEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<TipMessageEntity> getData() {
        return data;
    }

    public void setData(List<TipMessageEntity> data) {
        this.data = data;
    }

    public static class TipMessageEntity implements Serializable {
        private int mid;
        private int uid;
        private String username;
        private String avatar;
        private String content;
        /**
         * time is kept as an unparsed string.
         */
        private String time;

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
