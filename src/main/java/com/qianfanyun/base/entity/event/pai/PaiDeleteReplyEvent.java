/*
 * Carries the QfModuleAdapter and the PaiReplyEntity of a deleted reply.
 */
package com.qianfanyun.base.entity.event.pai;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

public class PaiDeleteReplyEvent {
    /**
     * Both fields are final, so the pair cannot be swapped after construction, but the objects
     * they point to can still change.
     */
    private final QfModuleAdapter deleteAdapter;
    private final PaiReplyEntity paiReplyEntity;

    public PaiDeleteReplyEvent(QfModuleAdapter deleteAdapter, PaiReplyEntity paiReplyEntity) {
        this.deleteAdapter = deleteAdapter;
        this.paiReplyEntity = paiReplyEntity;
    }

    public QfModuleAdapter getDeleteAdapter() {
        return deleteAdapter;
    }

    public PaiReplyEntity getpaiReplyEntity() {
        return paiReplyEntity;
    }
}
