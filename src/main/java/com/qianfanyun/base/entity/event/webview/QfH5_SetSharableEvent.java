/*
 * Pairs a tag with the int hide, both set in the constructor and never changed.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetSharableEvent {
    private String tag;
    private int hide;

    public QfH5_SetSharableEvent(String tag, int hide) {
        this.tag = tag;
        this.hide = hide;
    }

    public String getTag() {
        return tag;
    }

    public int getHide() {
        return hide;
    }
}
