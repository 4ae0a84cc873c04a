/*
 * Holds an icon string with a width and a height, all plain fields with getters and setters and no
 * checks.
 */
package com.qianfanyun.base.entity.chat;

public class ServicePushImageEntity {

    private String icon;
    /**
     * width and height start at 0 and accept any int; nothing here relates them to the icon.
     */
    private int width;
    private int height;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
