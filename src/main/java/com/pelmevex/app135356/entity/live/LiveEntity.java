/*
 * Describes a live room as a mutable bean: its ids, title, stream and counters, a status and the
 * anchor as a nested User. Every field has a plain getter and setter with no check or default, so
 * the strings and user stay null and the ints stay 0 until set.
 */
package com.pelmevex.app135356.entity.live;

public class LiveEntity {

    private int id;
    /**
     * id is an int while room_id is text; they are separate fields and neither is derived from the
     * other.
     */
    private String room_id;
    private String title;
    private String push_stream;
    /**
     * gift_num, live_num, hot and look_num are strings, so any arithmetic or sorting on them needs
     * a parse first.
     */
    private String gift_num;
    private String live_num;
    private String hot;
    private String look_num;
    private int status;
    /**
     * Null until setUser is called, so code reading getUser().getUsername() must check it first.
     */
    private User user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPush_stream() {
        return push_stream;
    }

    public void setPush_stream(String push_stream) {
        this.push_stream = push_stream;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getLive_num() {
        return live_num;
    }

    public void setLive_num(String live_num) {
        this.live_num = live_num;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getLook_num() {
        return look_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** The anchor of the live room. */
    public static class User {

        private int user_id;
        private String username;
        private String avatar;
        /**
         * An int, not a boolean; this class does not fix which value means followed.
         */
        private int is_follow;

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

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
