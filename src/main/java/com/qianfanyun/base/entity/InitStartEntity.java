/*
 * A serializable start-up answer holding one Dispatch, plus a subclass that adds nothing.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class InitStartEntity implements Serializable {
    private Dispatch dispatch;

    public Dispatch getDispatch() {
        return dispatch;
    }

    public void setDispatch(Dispatch dispatch) {
        this.dispatch = dispatch;
    }

    /**
     * Adds no members; only its type sets it apart.
     */
    public static class NullInitStartEntity extends InitStartEntity {
    }
}
