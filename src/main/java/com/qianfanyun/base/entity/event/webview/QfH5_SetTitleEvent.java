/*
 * Holds a single tag, fixed when the object is built.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetTitleEvent {
    private String tag;

    public QfH5_SetTitleEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
