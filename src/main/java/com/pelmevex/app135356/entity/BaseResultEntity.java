/*
 * Holds an API reply's integer result code ret and its message text as a plain bean; neither field
 * has a default value.
 */
package com.pelmevex.app135356.entity;

public class BaseResultEntity {
    private int ret;
    private String text;

    public BaseResultEntity() {
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
