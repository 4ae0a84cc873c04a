/*
 * Carries a tag with a width and a height, all fixed by the constructor.
 */
package com.qianfanyun.base.entity.event.webview;

public class FullVideoSizeEvent {
    private String tag;
    private int width;
    /**
     * Neither size is checked, so 0 or a negative value passes through.
     */
    private int height;

    public FullVideoSizeEvent(String tag, int width, int height) {
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    public String getTag() {
        return tag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
