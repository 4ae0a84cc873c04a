package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * An image of a classify form field; typeId is the field id, cid the draft.
 */
public class ClassifyPhotoEntity implements Serializable {
    private String url;
    private String typeId;
    private Long cid;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }
}
