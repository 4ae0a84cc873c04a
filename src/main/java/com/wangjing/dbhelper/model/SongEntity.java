package com.wangjing.dbhelper.model;

import java.io.Serializable;

/** A song picked as a post's music. */
public class SongEntity implements Serializable {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
