/*
 * Captures the current time in milliseconds once, at construction, and getData returns that value.
 */
package com.pelmevex.app135356.entity.forum;

public class Data {
    private final long data = System.currentTimeMillis();

    public long getData() {
        return data;
    }
}
