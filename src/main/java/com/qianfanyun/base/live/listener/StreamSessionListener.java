/*
 * Callbacks reporting, with a code, a handled stream restart or audio-recording failure.
 */
package com.qianfanyun.base.live.listener;

public interface StreamSessionListener {
    void onRestartStreamingHandled(int code);

    void onRecordAudioFailedHandled(int code);
}
