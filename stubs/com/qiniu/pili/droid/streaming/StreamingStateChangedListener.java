/* Stand-in for the Qiniu Pili streaming SDK (a camera/encoder device, not served here): its state listener. */
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
