package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Module implements Serializable {

    private String tab_name;
    private String[] bar_color;

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public String[] getBar_color() {
        return bar_color;
    }

    public void setBar_color(String[] bar_color) {
        this.bar_color = bar_color;
    }
}
