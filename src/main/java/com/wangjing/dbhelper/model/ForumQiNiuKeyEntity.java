package com.wangjing.dbhelper.model;

/**
 * One image or video of a post's item: its local url ("add" for the add tile), its size and type (0 image,
 * 1 video), and once uploaded its key and the item (position) it belongs to.
 */
public class ForumQiNiuKeyEntity {
    private String url;
    private String key;
    private int width;
    private int height;
    private int type;
    private int position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
