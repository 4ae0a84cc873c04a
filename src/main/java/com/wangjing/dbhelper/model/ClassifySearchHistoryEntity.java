package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A keyword searched in the classify search of a category (searchFrom, 0: all), newest first.
 */
public class ClassifySearchHistoryEntity implements Serializable {
    private int searchFrom;
    private String keyword;
    private long time;

    public int getSearchFrom() {
        return searchFrom;
    }

    public void setSearchFrom(int searchFrom) {
        this.searchFrom = searchFrom;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
