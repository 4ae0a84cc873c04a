/*
 * A serializable pair of time and url strings, held by InitStartEntity and kept as raw strings
 * without parsing.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class Dispatch implements Serializable {
    private String time;
    private String url;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
