/*
 * Holds a ranking page as a plain bean: a list of ListBean rows, each with a user's id, name,
 * avatar and a count; getters and setters only store and return fields.
 */
package com.pelmevex.app135356.entity.forum;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a ranking.
 */
public class RankInfoEntity implements Serializable {
    /**
     * Null until setList is called; getList returns this same list object, so a caller's edits to
     * it change this page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One ranked entry. */
    public static class ListBean implements Serializable {
        private int user_id;
        private String username;
        private String avatar;
        private int num;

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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
