/*
 * Carries the uid of a login; the no-argument constructor leaves it at 0, and there is no setter.
 */
package com.qianfanyun.base.entity.event;

public class LoginEvent {
    private int uid;

    public LoginEvent() {
    }

    public LoginEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
