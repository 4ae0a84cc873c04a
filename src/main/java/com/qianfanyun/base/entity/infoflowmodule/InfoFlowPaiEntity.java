package com.qianfanyun.base.entity.infoflowmodule;

import com.qianfanyun.base.entity.common.CommonUserEntity;

import java.io.Serializable;

/**
 * The Pai module of an info flow: one Pai post (its id, author and text).
 */
public class InfoFlowPaiEntity implements Serializable {

    private int id;
    private CommonUserEntity author;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CommonUserEntity getAuthor() {
        return author;
    }

    public void setAuthor(CommonUserEntity author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
