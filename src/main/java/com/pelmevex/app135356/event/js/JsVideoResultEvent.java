/*
 * Immutable carrier: every field is final and set only in the constructor, bundling the video path
 * with everything needed to send it back to the web page that asked for it.
 */
package com.pelmevex.app135356.event.js;

import com.pelmevex.app135356.entity.js.JsUploadOptions;

/**
 * A video recorded for a web page's request, on its way back to the page's callback.
 */
public class JsVideoResultEvent {
    private final int jsType;
    private final String jsCallbackName;
    /**
     * Identifies the web view that made the request, so a listener can skip results meant for
     * another page.
     */
    private final String webViewTag;
    /**
     * The page's own upload options, handed back unchanged.
     */
    private final JsUploadOptions uploadOptions;
    private final String videoPath;

    public JsVideoResultEvent(int jsType, String jsCallbackName, String webViewTag, JsUploadOptions uploadOptions, String videoPath) {
        this.jsType = jsType;
        this.jsCallbackName = jsCallbackName;
        this.webViewTag = webViewTag;
        this.uploadOptions = uploadOptions;
        this.videoPath = videoPath;
    }

    public int getJsType() {
        return jsType;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public String getWebViewTag() {
        return webViewTag;
    }

    public JsUploadOptions getUploadOptions() {
        return uploadOptions;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
