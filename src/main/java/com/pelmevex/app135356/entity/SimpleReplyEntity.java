package com.pelmevex.app135356.entity;

import java.io.Serializable;

/** A reply that carries only the API's result code and message. */
public class SimpleReplyEntity implements Serializable {

    private int ret;
    private String text;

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
