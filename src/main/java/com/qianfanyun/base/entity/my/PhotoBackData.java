/*
 * Describes one media item: url, big_url and video_url strings, a key, and int width and height.
 * Each is stored and returned unchanged.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class PhotoBackData implements Serializable {
    private String url;
    private String big_url;
    private String video_url;
    private String key;
    /**
     * width and height default to 0 when unset, so an aspect ratio computed from them must guard
     * against dividing by zero.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
