package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * The middle of a module's title bar: what it shows (center_option, 2: the title) and the title.
 */
public class Center implements Serializable {

    private int center_option;
    private String title;
    private String title_color;

    public int getCenter_option() {
        return center_option;
    }

    public Center setCenter_option(int center_option) {
        this.center_option = center_option;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Center setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle_color() {
        return title_color;
    }

    public Center setTitle_color(String title_color) {
        this.title_color = title_color;
        return this;
    }
}
