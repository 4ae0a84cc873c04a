/*
 * Carries a tag, an int id and a function name, all fixed by the constructor.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_AddressEvent {
    private String tag;
    private int id;
    private String functionName;

    public QfH5_AddressEvent(String tag, int id, String functionName) {
        this.tag = tag;
        this.id = id;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getFunctionName() {
        return functionName;
    }
}
