/*
 * Carries a tag, an int type and a callback name, the same fields as InspireVideoEvent.
 */
package com.qianfanyun.base.entity.event.webview;

public class PreloadInspireEvent {
    private String tag;
    private int type;
    private String jsCallbackName;

    public PreloadInspireEvent(String tag, int type, String jsCallbackName) {
        this.tag = tag;
        this.type = type;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
