/*
 * Carries a failure reason string, set at construction and returned unchanged by its one getter.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_ShareFailedEvent {
    private String failedReason;

    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
