/*
 * Describes a tag by its name plus textColor and background ints, all stored unchanged. Nothing
 * converts or validates the ints, and both read 0 when never set.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class TagsData implements Serializable {
    private String name;
    private int textColor;
    private int background;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
