/*
 * Holds a gift summary made of a count string, a log of gift events and a list of users. Each log
 * entry names a user, the gift's name and icon, a quantity, a return value and a time. Each item
 * carries only a user's id, name and avatar. Every nested type is Serializable, so the whole
 * object can be passed at once.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;
import java.util.List;

public class MeetGiftEntity implements Serializable {
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller first.
     */
    private String gifts_num;
    /**
     * Both lists stay null until they are set; neither starts empty.
     */
    private List<GiftLog> log;
    private List<GiftItem> items;

    public String getGifts_num() {
        return gifts_num;
    }

    public void setGifts_num(String gifts_num) {
        this.gifts_num = gifts_num;
    }

    public List<GiftLog> getLog() {
        return log;
    }

    public void setLog(List<GiftLog> log) {
        this.log = log;
    }

    public List<GiftItem> getItems() {
        return items;
    }

    public void setItems(List<GiftItem> items) {
        this.items = items;
    }

    /**
     * One logged gift event; all strings stay null until set.
     */
    public static class GiftLog implements Serializable {
        private int user_id;
        private String username;
        private String avatar;
        private String gift_name;
        private String gift_icon;
        /**
         * A quantity held as an int, so a missing value reads as 0.
         */
        private int num;
        /**
         * Stored as an int rather than a boolean; this class places no range on it.
         */
        private int is_return;
        /**
         * The time is kept as a plain string and is not parsed into a date here.
         */
        private String time;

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

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public void setGift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getIs_return() {
            return is_return;
        }

        public void setIs_return(int is_return) {
            this.is_return = is_return;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Carries only user fields, with none of GiftLog's gift data.
     */
    public static class GiftItem implements Serializable {
        private int user_id;
        private String username;
        private String avatar;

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
    }
}
