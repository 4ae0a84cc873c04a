/*
 * Handles the confirm button of a two-button dialog after dismissing it. "music" stops local
 * playback and the music in the stream. "living" finishes the activity.
 */
package com.pelmevex.app135356.activity.live

import android.view.View
import android.widget.Toast
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import stream.MusicPlayerManager
import streaming.StreamManager

class MusicDialogClickListener(
    private val dialog: Custom2btnDialog,
    private val type: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (type) {
            "music" -> {
                MusicPlayerManager.INSTANCE.stop()
                // Activity state and music views are cleared only when StreamManager reports that
                // the stream's music stopped. Otherwise a short toast reports the failure, and
                // isMusicOn, musicName and musicUrl keep their values even though local playback
                // was already stopped.
                if (StreamManager.stopMusic()) {
                    activity.isMusicOn = false
                    activity.isMusicClosed = true
                    activity.binding.llMusic.visibility = View.GONE
                    activity.binding.tvMusicName.visibility = View.GONE
                    activity.musicName = null
                    activity.musicUrl = null
                } else {
                    Toast.makeText(
                        activity.mContext,
                        "关闭音乐失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            "living" -> { // 关闭直播
                activity.finish()
            }
        }
    }
}
