/*
 * Carries a sideId and the PaiReplyEntity it goes with, both fixed by the constructor.
 */
package com.qianfanyun.base.entity.event.pai;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

public class PaiNewReplyEvent {
    private int sideId;
    /**
     * Stored as the given reference, so null is accepted.
     */
    private PaiReplyEntity replyEntity;

    public PaiNewReplyEvent(int sideId, PaiReplyEntity replyEntity) {
        this.sideId = sideId;
        this.replyEntity = replyEntity;
    }

    public int getSideId() {
        return sideId;
    }

    public PaiReplyEntity getReplyEntity() {
        return replyEntity;
    }
}
