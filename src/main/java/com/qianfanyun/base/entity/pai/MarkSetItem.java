/*
 * Pairs an int mark_id with a String value; the no-argument constructor leaves them 0 and null,
 * and the two-argument one sets both, so (3, "x") gives mark_id 3 and value "x".
 */
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class MarkSetItem implements Serializable {
    private int mark_id;
    private String value;

    public MarkSetItem() {
    }

    public MarkSetItem(int mark_id, String value) {
        this.mark_id = mark_id;
        this.value = value;
    }

    public int getMark_id() {
        return mark_id;
    }

    public void setMark_id(int mark_id) {
        this.mark_id = mark_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
