/*
 * Carries a uid, a notifytext_id and a tag, all fixed by the constructor.
 */
package com.qianfanyun.base.entity.event.pai;

public class PaiGreetEvent {
    private int uid;
    /**
     * Both ints are stored unchecked; the tag may be null.
     */
    private int notifytext_id;
    private String tag;

    public PaiGreetEvent(int uid, int notifytext_id, String tag) {
        this.uid = uid;
        this.notifytext_id = notifytext_id;
        this.tag = tag;
    }

    public int getUid() {
        return uid;
    }

    public int getNotifytext_id() {
        return notifytext_id;
    }

    public String getTag() {
        return tag;
    }
}
