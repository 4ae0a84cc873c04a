/*
 * Holds an image message's content: a remote url, a local_path on the device, a cover, and width
 * and height. QfMessage reads and writes it as its content JSON with fastjson for type 2, so the
 * getter names, snake_case included, are the JSON keys; a missing key leaves null or 0.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

import java.io.Serializable;

public class QfImageMessageContent implements Serializable {

    private String url;
    private String local_path;
    private String cover;
    private int width;
    private int height;

    public QfImageMessageContent() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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
