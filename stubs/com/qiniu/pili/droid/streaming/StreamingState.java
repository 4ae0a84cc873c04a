/* Stand-in for the Qiniu Pili streaming SDK (a camera/encoder device, not served here): the streamer's states. */
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR
}
