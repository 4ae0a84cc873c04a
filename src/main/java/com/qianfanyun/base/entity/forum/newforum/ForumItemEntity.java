package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ForumItemEntity implements Serializable {
    private int type;
    public String content;
    public String contentWithOutHtml;
    public List<CommonAttachEntity> attaches;
    /** An accessory item: its address, its name as the user renamed it, its reward and its local file. */
    public String url;
    public String reName;
    public String reward_cash;
    public transient File file;
    /** How the item's images are laid out together; "0" one by one. */
    public String attach_type;

    public void setReward_cash(String reward_cash) {
        this.reward_cash = reward_cash;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentWithOutHtml() {
        return contentWithOutHtml;
    }

    public void setContentWithOutHtml(String contentWithOutHtml) {
        this.contentWithOutHtml = contentWithOutHtml;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public int getItemType() {
        return type;
    }
}
