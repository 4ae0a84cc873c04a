/*
 * Carries only a tag, set once through the constructor.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_RefreshEvent {
    private String tag;

    public QfH5_RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
