/*
 * A serializable empty-state entry with a type and a text, plus a static lookup for its image.
 */
package com.qianfanyun.base.entity;

import com.pelmevex.app135356.R;

import java.io.Serializable;

public class NoDataEntity implements Serializable {
    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns R.mipmap.icon_empty whatever type is passed.
     */
    public static int getImg(int type) {
        return R.mipmap.icon_empty;
    }
}
