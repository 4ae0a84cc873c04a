/*
 * A serializable attachment record: a type, a url, a big_url, a video_url, and a width and height,
 * each with plain accessors.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class AttachesEntity implements Serializable {
    /**
     * Stored as given; nothing here maps its values.
     */
    private int type;
    private String url;
    private String big_url;
    private String video_url;
    /**
     * width and height are 0 until set.
     */
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
