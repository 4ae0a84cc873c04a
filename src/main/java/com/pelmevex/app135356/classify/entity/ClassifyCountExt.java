/*
 * A plain holder of four counters with getters and setters and no logic.
 */
package com.pelmevex.app135356.classify.entity;

/**
 * How many of the user's classified items are pending review, showing, waiting for payment and expired.
 */
public class ClassifyCountExt {
    private int pending;
    private int alive;
    private int wait_pay;
    private int outdate;

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public int getAlive() {
        return alive;
    }

    public void setAlive(int alive) {
        this.alive = alive;
    }

    /**
     * Returns the same field as getWait_pay.
     */
    public int getWaitPay() {
        return wait_pay;
    }

    public int getWait_pay() {
        return wait_pay;
    }

    public void setWait_pay(int wait_pay) {
        this.wait_pay = wait_pay;
    }

    public int getOutdate() {
        return outdate;
    }

    public void setOutdate(int outdate) {
        this.outdate = outdate;
    }
}
