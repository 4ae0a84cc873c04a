package com.qianfanyun.base.entity.home;

import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The column tabs a channel shows over its pages.
 */
public class HomeColumnsEntity implements Serializable {

    private List<ColumnEditEntity> tabs;

    public List<ColumnEditEntity> getTabs() {
        return tabs;
    }

    public void setTabs(List<ColumnEditEntity> tabs) {
        this.tabs = tabs;
    }
}
