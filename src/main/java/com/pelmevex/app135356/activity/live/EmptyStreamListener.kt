/*
 * Both stream session callbacks do nothing, so handled audio-failure and restart events are
 * ignored.
 */
package com.pelmevex.app135356.activity.live

import com.qianfanyun.base.live.listener.StreamSessionListener

class EmptyStreamListener : StreamSessionListener {
    constructor()
    constructor(code: Int)

    override fun onRecordAudioFailedHandled(code: Int) {
    }

    override fun onRestartStreamingHandled(code: Int) {
    }
}
