/*
 * Holds an audio attachment: its url, an int attach_time, a text field, and int status and
 * is_delete values, as a Serializable bean with unchecked setters.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class AudioInfoEntity implements Serializable {
    private String url;
    /**
     * attach_time, status and is_delete default to 0 and accept any int, negatives included; no
     * units or ranges are enforced here.
     */
    private int attach_time;
    private String txt;
    private int status;
    private int is_delete;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAttach_time() {
        return attach_time;
    }

    public void setAttach_time(int attach_time) {
        this.attach_time = attach_time;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }
}
