/*
 * Plain holder of one view-history entry: uid, side_id, content text, the num_replay and num_like
 * counts, and a type code.
 */
package com.wangjing.dbhelper.model;

public class ViewHistoryItemEntity {
    /**
     * The int fields default to 0 and content defaults to null until their setters run. The class
     * performs no range checks on any field.
     */
    private int uid;
    private int side_id;
    private String content;
    private int num_replay;
    private int num_like;
    private int type;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum_replay() {
        return num_replay;
    }

    public void setNum_replay(int num_replay) {
        this.num_replay = num_replay;
    }

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
