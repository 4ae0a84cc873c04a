/*
 * Carries only a tag, passed to the constructor and never changed afterwards.
 */
package com.qianfanyun.base.entity.event.webview;

public class UpdateInsipreTask {
    private String tag;

    public UpdateInsipreTask(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
