/*
 * Holds one keyword string, null until set, behind a getter and a setter.
 */
package com.qianfanyun.base.entity.chat;

public class KeyWordReplyEntity {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
