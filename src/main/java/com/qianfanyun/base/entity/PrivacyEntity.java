/*
 * A serializable pair of int privacy settings, user_list_who and user_list_how_long. Both are
 * stored as given and are 0 when unset.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class PrivacyEntity implements Serializable {
    private int user_list_who;
    private int user_list_how_long;

    public int getUser_list_who() {
        return user_list_who;
    }

    public void setUser_list_who(int user_list_who) {
        this.user_list_who = user_list_who;
    }

    public int getUser_list_how_long() {
        return user_list_how_long;
    }

    public void setUser_list_how_long(int user_list_how_long) {
        this.user_list_how_long = user_list_how_long;
    }
}
