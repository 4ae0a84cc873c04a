/*
 * Carries one int id, fixed at construction.
 */
package com.qianfanyun.base.entity.event.pai;

public class PaiDeleteEvent {
    private int id;

    public PaiDeleteEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
