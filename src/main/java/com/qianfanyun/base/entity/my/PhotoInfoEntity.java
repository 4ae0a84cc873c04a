/*
 * Holds one photo or video entry: keys and URLs, alongside loaclUrl and localVideo, plus int id,
 * type, sort, width, height, status and maskStatus. It shares key, url, big_url, video_url, width
 * and height with PhotoBackData, but no code here converts between the two.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class PhotoInfoEntity implements Serializable {
    private int id;
    private String key;
    private String url;
    private String big_url;
    private String video_url;
    /**
     * Kept separate from url; setting one leaves the other untouched.
     */
    private String loaclUrl;
    /**
     * Defaults to false when never set.
     */
    private boolean localVideo;
    private int type;
    /**
     * Only a stored int. Nothing here reorders entries by it or keeps its values unique.
     */
    private int sort;
    private int width;
    private int height;
    private int status;
    /**
     * Unlike the snake_case fields, this name is camelCase. A mapper that matches keys by field
     * name would therefore read a key spelled maskStatus.
     */
    private int maskStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getLoaclUrl() {
        return loaclUrl;
    }

    public void setLoaclUrl(String loaclUrl) {
        this.loaclUrl = loaclUrl;
    }

    public boolean isLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMaskStatus() {
        return maskStatus;
    }

    public void setMaskStatus(int maskStatus) {
        this.maskStatus = maskStatus;
    }
}
