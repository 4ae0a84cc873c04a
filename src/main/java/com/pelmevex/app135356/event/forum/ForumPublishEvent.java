package com.pelmevex.app135356.event.forum;

import com.pelmevex.app135356.entity.forum.ResultPublishForumEntity;

/**
 * A reply was published to the thread tid (to the post pid): the site's answer, the items' json sent, and
 * whether the user has an affair pending.
 */
public class ForumPublishEvent {
    private final ResultPublishForumEntity.DataEntity data;
    private final String json;
    private final int hasAffair;
    private final String pid;
    private String tid;

    public ForumPublishEvent(ResultPublishForumEntity.DataEntity data, String json, int hasAffair, String pid) {
        this.data = data;
        this.json = json;
        this.hasAffair = hasAffair;
        this.pid = pid;
    }

    public ResultPublishForumEntity.DataEntity getData() {
        return data;
    }

    public String getJson() {
        return json;
    }

    public int getHasAffair() {
        return hasAffair;
    }

    public String getPid() {
        return pid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
