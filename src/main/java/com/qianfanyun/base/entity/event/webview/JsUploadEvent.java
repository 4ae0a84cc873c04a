/*
 * Carries a tag, an int state, a string of URLs and a function name, all set once by the
 * constructor.
 */
package com.qianfanyun.base.entity.event.webview;

public class JsUploadEvent {
    private String tag;
    private int state;
    /**
     * Kept as one String and never parsed here, so a malformed value passes through unchanged.
     */
    private String jsonUrls;
    private String functionName;

    public JsUploadEvent(String tag, int state, String jsonUrls, String functionName) {
        this.tag = tag;
        this.state = state;
        this.jsonUrls = jsonUrls;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getState() {
        return state;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }

    public String getFunctionName() {
        return functionName;
    }
}
