/*
 * A serializable item holding a mark id, a type and a name, each with plain accessors and no other
 * logic.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class AiDeclarationItem implements Serializable {
    private int mark_id;

    public int getMark_id() {
        return mark_id;
    }

    public void setMark_id(int mark_id) {
        this.mark_id = mark_id;
    }

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
