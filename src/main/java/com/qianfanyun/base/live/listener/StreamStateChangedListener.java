/*
 * A single callback receiving each new streaming state as an int.
 */
package com.qianfanyun.base.live.listener;

public interface StreamStateChangedListener {
    void streamingStateChange(int state);
}
