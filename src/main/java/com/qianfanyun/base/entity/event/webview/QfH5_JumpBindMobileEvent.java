/*
 * Holds the result of a mobile-binding jump: a tag, a function name and a success flag. All three
 * are fixed at construction, since there are no setters.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_JumpBindMobileEvent {
    private String tag;
    private String functionName;
    private boolean bindSuccess;

    public QfH5_JumpBindMobileEvent(String tag, String functionName, boolean bindSuccess) {
        this.tag = tag;
        this.functionName = functionName;
        this.bindSuccess = bindSuccess;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public boolean isBindSuccess() {
        return bindSuccess;
    }
}
