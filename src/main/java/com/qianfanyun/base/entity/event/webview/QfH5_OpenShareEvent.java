/*
 * Pairs a tag with an int platform, both fixed at construction; the platform gets no range check
 * here.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_OpenShareEvent {
    private String tag;
    private int platform;

    public QfH5_OpenShareEvent(String tag, int platform) {
        this.tag = tag;
        this.platform = platform;
    }

    public String getTag() {
        return tag;
    }

    public int getPlatform() {
        return platform;
    }
}
