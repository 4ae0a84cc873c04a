/*
 * Carries one autoPlay flag, which is false until setAutoPlay runs.
 */
package com.qianfanyun.base.entity.event.pai;

public class AutoPlayVideoEvent {

    private boolean autoPlay;

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
