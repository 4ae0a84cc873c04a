/*
 * Holds three ints, tid, scrollY and type, each 0 until set; scrollY keeps a vertical offset
 * exactly as given.
 */
package com.wangjing.dbhelper.model;

public class ForumViewStateEntity {
    private int tid;
    private int scrollY;
    private int type;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
