/*
 * Stream listener bound to one StartLiveActivity. Repeated events keep posting the same message
 * until the activity sets isStreamReady.
 */
package com.pelmevex.app135356.activity.live

import stream.StreamListener

/**
 * 回调时若尚未就绪则发送消息 100
 */
class StartLiveStreamListener(private val activity: StartLiveActivity) : StreamListener {
    override fun onStreamEvent() {
        if (!activity.isStreamReady) {
            activity.handler.sendEmptyMessage(100)
        }
    }

}
