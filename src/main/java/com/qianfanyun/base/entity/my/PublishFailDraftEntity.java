/*
 * Carries only a title string, which is null until setTitle is called.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class PublishFailDraftEntity implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
