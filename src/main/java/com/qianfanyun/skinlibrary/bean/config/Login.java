/*
 * Holds the login settings of the site config: a style string that starts as "0" until setStyle is
 * called, and status_white, which ConfigHelper.isLoginStatusWhite reads as true only when it
 * equals 1.
 */
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Login implements Serializable {

    private String style = "0";
    private int status_white;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getStatus_white() {
        return status_white;
    }

    public void setStatus_white(int status_white) {
        this.status_white = status_white;
    }
}
