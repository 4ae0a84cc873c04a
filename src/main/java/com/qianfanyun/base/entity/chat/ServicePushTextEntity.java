/*
 * Holds a single content string, null until set.
 */
package com.qianfanyun.base.entity.chat;

public class ServicePushTextEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
