/*
 * Describes one attachment: an int type, a name, four separate URL strings, pixel size and a
 * server id. All of these are plain fields that setters fill with no checks, and the class is
 * Serializable.
 */
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

public class CommonAttachEntity implements Serializable {
    /**
     * type is a raw int with no named values here; any int is kept.
     */
    private int type;
    /**
     * url, origin_url, play_url and thumb_url are four independent strings; none is filled in from
     * another, so an unset one stays null.
     */
    private String url;
    private String name;
    private String origin_url;
    private String play_url;
    private String thumb_url;
    /**
     * width and height are 0 until set; code that divides by them must handle that case.
     */
    private int width;
    private int height;
    /** The attachment's id on the server; 0 for one not uploaded yet. */
    private int aid;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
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

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }
}
