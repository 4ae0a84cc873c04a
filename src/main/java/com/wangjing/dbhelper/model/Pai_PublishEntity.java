/*
 * Holds two boxed Long values, id and video, each null until set, so check them before unboxing.
 */
package com.wangjing.dbhelper.model;

public class Pai_PublishEntity {
    private Long id;
    private Long video;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVideo() {
        return video;
    }

    public void setVideo(Long video) {
        this.video = video;
    }
}
