/*
 * One reply with its id, text, attachments, author and reply count; items holds replies of the
 * same type, so replies form a tree.
 */
package com.qianfanyun.base.entity.pai.newpai;

import com.qianfanyun.base.entity.AttachesEntity;

import java.io.Serializable;
import java.util.List;

public class PaiReplyEntity implements Serializable {
    private int id;
    private String content;
    /**
     * A string like the count in PaiReplyCallBackEntity, so any number must be parsed from it.
     */
    private String reply_num;
    private List<AttachesEntity> attaches;
    /**
     * Nothing in the class limits how deep items nest; a walk over the tree meets null at any
     * level where items was never set.
     */
    private List<PaiReplyEntity> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public List<PaiReplyEntity> getItems() {
        return items;
    }

    public void setItems(List<PaiReplyEntity> items) {
        this.items = items;
    }

    private com.qianfanyun.base.entity.common.CommonUserEntity user;

    public com.qianfanyun.base.entity.common.CommonUserEntity getUser() {
        return user;
    }

    public void setUser(com.qianfanyun.base.entity.common.CommonUserEntity user) {
        this.user = user;
    }
}
