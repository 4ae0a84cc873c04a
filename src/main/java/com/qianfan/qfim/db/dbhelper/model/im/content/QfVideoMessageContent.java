/*
 * Holds a video message's content: the remote url and cover, their local copies in local_path and
 * local_cover, a length, a size, and width and height. QfMessage parses it from its content JSON
 * with fastjson for type 4 and writes it back through setContentObject, so the getter names are
 * the JSON keys and a missing key leaves null or 0.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

import java.io.Serializable;

public class QfVideoMessageContent implements Serializable {

    private String url;
    private String cover;
    private String local_path;
    private String local_cover;
    /**
     * A float, so fractional lengths survive the JSON round trip, unlike the int length of a voice
     * message.
     */
    private float length;
    private long size;
    private int width;
    private int height;

    public QfVideoMessageContent() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getLocal_cover() {
        return local_cover;
    }

    public void setLocal_cover(String local_cover) {
        this.local_cover = local_cover;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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
