/*
 * Carries a tag and a function name, both set once in the constructor and only read afterwards.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_JumpPostThread_CancelEvent {
    private String tag;
    private String functionName;

    public QfH5_JumpPostThread_CancelEvent(String tag, String functionName) {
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
