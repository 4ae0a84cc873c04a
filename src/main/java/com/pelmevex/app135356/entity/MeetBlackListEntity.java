/*
 * Holds a list of blocked users, each with an id, name, avatar and time string, as a serializable
 * bean.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;
import java.util.List;

public class MeetBlackListEntity implements Serializable {
    /**
     * Stays null until setList is called; there is no empty default.
     */
    private List<BlackUser> list;

    public List<BlackUser> getList() {
        return list;
    }

    public void setList(List<BlackUser> list) {
        this.list = list;
    }

    /**
     * Serializable so that the outer entity and its list remain serializable; the time stays a
     * string and is never parsed here.
     */
    public static class BlackUser implements Serializable {
        private int user_id;
        private String username;
        private String avatar;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
