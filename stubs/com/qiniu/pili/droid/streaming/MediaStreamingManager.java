/*
 * Stand-in for the Qiniu Pili streaming SDK's MediaStreamingManager (a camera/screen encoder pushing RTMP, which
 * can't run here): it keeps the publish URL and walks the SDK's states (prepare -> READY, startStreaming ->
 * STREAMING, stopStreaming/destroy -> SHUTDOWN), reporting each to the listener. No frames are captured or sent.
 */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MediaStreamingManager {

    private StreamingStateChangedListener listener;
    private StreamingState state = StreamingState.PREPARING;
    private String publishUrl;

    public MediaStreamingManager(Context context, GLSurfaceView preview) {
    }

    public MediaStreamingManager(Context context) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean prepare(String publishUrl) {
        this.publishUrl = publishUrl;
        report(StreamingState.READY);
        return true;
    }

    public boolean startStreaming() {
        if (state != StreamingState.READY && state != StreamingState.SHUTDOWN) {
            return false;
        }
        report(StreamingState.STREAMING);
        return true;
    }

    public boolean stopStreaming() {
        if (state != StreamingState.STREAMING) {
            return false;
        }
        report(StreamingState.SHUTDOWN);
        return true;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        stopStreaming();
        listener = null;
    }

    public StreamingState getState() {
        return state;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    private void report(StreamingState next) {
        state = next;
        if (listener != null) {
            listener.onStateChanged(next, null);
        }
    }
}
