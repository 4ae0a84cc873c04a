/*
 * Carries only a tag, set in the constructor and never changed.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_OpenShareDialogEvent {
    private String tag;

    public QfH5_OpenShareDialogEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
