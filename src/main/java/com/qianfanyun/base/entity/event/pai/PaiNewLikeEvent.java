/*
 * Carries a sideId and a like flag, both fixed by the constructor.
 */
package com.qianfanyun.base.entity.event.pai;

public class PaiNewLikeEvent {
    private int sideId;
    private boolean like;

    public PaiNewLikeEvent(int sideId, boolean like) {
        this.sideId = sideId;
        this.like = like;
    }

    public int getSideId() {
        return sideId;
    }

    public boolean isLike() {
        return like;
    }
}
