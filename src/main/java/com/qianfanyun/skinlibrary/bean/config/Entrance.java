package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * A button the site config puts on a page's top bar: its icon and the link it opens.
 */
public class Entrance implements Serializable {
    private String icon;
    private String direct;

    public String getIcon() {
        return icon;
    }

    public Entrance setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getDirect() {
        return direct;
    }

    public Entrance setDirect(String direct) {
        this.direct = direct;
        return this;
    }
}
