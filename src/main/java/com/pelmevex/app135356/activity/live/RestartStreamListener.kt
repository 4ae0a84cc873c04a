/*
 * Restarts streaming whenever a handled restart event is reported and ignores handled audio
 * recording failures.
 */
package com.pelmevex.app135356.activity.live

import com.qianfanyun.base.live.listener.StreamSessionListener
import streaming.StreamManager

class RestartStreamListener : StreamSessionListener {
    constructor()
    constructor(code: Int)

    override fun onRecordAudioFailedHandled(code: Int) {
    }

    override fun onRestartStreamingHandled(code: Int) {
        StreamManager.restartStreaming()
    }
}
