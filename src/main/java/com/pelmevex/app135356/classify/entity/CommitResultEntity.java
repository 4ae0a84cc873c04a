/*
 * A serializable holder that gathers a publish's values before they are sent; setters overwrite
 * without checks and getters return values as stored. Three fields start with non-zero defaults,
 * so a fresh instance already carries infoId -1, topType 1 and position -1. location and topDays
 * start at 0, and cid starts at null.
 */
package com.pelmevex.app135356.classify.entity;

import java.io.Serializable;

/**
 * What a publish sends: the draft (cid), category, identity, edited item, top placement and field values.
 */
public class CommitResultEntity implements Serializable {
    /**
     * A boxed Long, so unlike the int fields it is null until set, and unboxing it to a long
     * before then throws a NullPointerException.
     */
    private Long cid;
    private int categoryId;
    private int groupId;
    /**
     * -1 is only the starting value; the setter replaces it with any int, other negatives
     * included.
     */
    private int infoId = -1;
    private int topType = 1;
    private int position = -1;
    private int location;
    private int topDays;
    /**
     * fields and extra are each held as a single string, with no parsing or validation here.
     */
    private String fields;
    private String extra;

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public int getTopType() {
        return topType;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getTopDays() {
        return topDays;
    }

    public void setTopDays(int topDays) {
        this.topDays = topDays;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
