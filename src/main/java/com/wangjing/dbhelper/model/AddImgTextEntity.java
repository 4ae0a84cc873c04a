/*
 * Holds one item of an image-and-text post editor: its url, size and type, the hint and the text
 * typed, the at-mention content, its position, and a list of ForumQiNiuKeyEntity media. The media
 * list starts empty, so addImage works on a new instance without setup. setImagePath replaces the
 * list object itself, so later addImage calls go to the list passed in.
 */
package com.wangjing.dbhelper.model;

import java.util.ArrayList;
import java.util.List;

public class AddImgTextEntity {
    private String url;
    private int width;
    private int height;
    private int type;
    private String hintName;
    private String inputContent;
    private String atContent;
    private int position;
    /**
     * Created non-null here, so getImagePath and addImage work until setImagePath is given null,
     * after which addImage throws NullPointerException.
     */
    private List<ForumQiNiuKeyEntity> imagePath = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The item's images and videos. */
    public List<ForumQiNiuKeyEntity> getImagePath() {
        // Returns the live list, not a copy, so a caller's additions or removals change this
        // item's media.
        return imagePath;
    }

    public void setImagePath(List<ForumQiNiuKeyEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void addImage(ForumQiNiuKeyEntity image) {
        imagePath.add(image);
    }
}
