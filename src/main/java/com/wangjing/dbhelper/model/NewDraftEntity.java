/*
 * Keeps a draft as a boxed draftId, an int type and an int status, and its publish content as the
 * text in publishJson. draftId is null until set. Because the class is Serializable, a whole draft
 * can be passed between components as one object.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class NewDraftEntity implements Serializable {
    private Long draftId;
    private int type;
    private String publishJson;
    private int status;

    public Long getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
