package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * One of the user's favourite folders: its name, how many items it holds, and whether it is the default one (1).
 */
public class CollectFolderEntity implements Serializable {
    private int id;
    private String name;
    private int total;
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
