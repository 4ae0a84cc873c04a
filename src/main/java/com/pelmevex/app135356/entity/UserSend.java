/*
 * Holds one user's id, name, avatar, rank and count as a serializable bean; MeetListEntity uses it
 * both for a single entry and for its rank rows.
 */
package com.pelmevex.app135356.entity;

import java.io.Serializable;

public class UserSend implements Serializable {
    private int user_id;
    private String username;
    private String avatar;
    /**
     * A String rather than an int, so sorting it as text puts "10" before "2".
     */
    private String rank;
    /**
     * An int count, so a missing value reads as 0.
     */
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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
