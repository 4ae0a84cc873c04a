/*
 * A serializable pair of an int id and a name; the id starts at 0 and the name at null, and the
 * setters store values as given.
 */
package com.pelmevex.app135356.classify.entity;

import java.io.Serializable;

/**
 * A publisher identity of a category (e.g. person or shop).
 */
public class GroupInfoEntity implements Serializable {
    private int group_id;
    private String group_name;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
