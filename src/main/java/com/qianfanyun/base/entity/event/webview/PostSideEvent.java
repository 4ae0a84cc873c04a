/*
 * Carries a tag and a function name, both fixed by the constructor.
 */
package com.qianfanyun.base.entity.event.webview;

public class PostSideEvent {
    private String tag;
    private String functionName;

    public PostSideEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
