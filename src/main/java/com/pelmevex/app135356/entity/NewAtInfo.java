/*
 * Pairs an atName string with an int user_id, both set by the constructor and replaceable through
 * setters; no validation or equality methods are defined.
 */
package com.pelmevex.app135356.entity;

public class NewAtInfo {
    private String atName;
    private int user_id;

    public NewAtInfo(String atName, int user_id) {
        this.atName = atName;
        this.user_id = user_id;
    }

    public String getAtName() {
        return atName;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
