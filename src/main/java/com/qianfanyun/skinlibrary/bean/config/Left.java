package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * The left of a module's title bar: what it shows (left_option, 100: a back button) and the back
 * button's colour.
 */
public class Left implements Serializable {

    private int left_option;
    private String back_color;

    public int getLeft_option() {
        return left_option;
    }

    public Left setLeft_option(int left_option) {
        this.left_option = left_option;
        return this;
    }

    public String getBack_color() {
        return back_color;
    }

    public void setBack_color(String back_color) {
        this.back_color = back_color;
    }
}
