package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

/**
 * A topic chosen for a post: an existing one (its id) or a new one (id 0) by its name.
 */
public class InfoFlowTopicEntity implements Serializable {

    private int id;
    private String name;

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
}
