/*
 * Pairs an Entrance object with a cancel flag; the flag starts false and the entrance null until
 * the setters are called.
 */
package com.pelmevex.app135356.entity;

import com.qianfanyun.skinlibrary.bean.config.Entrance;

public class EntranceEntity {

    private boolean isCancel;
    private Entrance entrance;

    public Entrance getEntrance() {
        return entrance;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }
}
