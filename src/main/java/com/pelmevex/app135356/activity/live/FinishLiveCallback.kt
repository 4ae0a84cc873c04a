/*
 * Handles the server reply to a finish-live request made for a StartLiveActivity. When showResult
 * is false, a non-success return code stops streaming and closes the activity. On success it also
 * stops any playing music, gathers summary figures from the activity's views and from the response
 * into a Bundle, and opens LiveFinishActivity before closing. When showResult is true, every
 * callback leaves the activity untouched.
 */
package com.pelmevex.app135356.activity.live

import android.content.Intent
import android.os.Bundle
import callback.ApiCallback
import com.pelmevex.app135356.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call
import stream.MusicPlayerManager
import streaming.StreamManager

/**
 * 结束直播回调
 */
class FinishLiveCallback(
    private val showResult: Boolean,
    private val activity: StartLiveActivity
) :
    ApiCallback<BaseEntity<LiveEntity>>() {

    override fun onAfter() {
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {

    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
        if (!showResult) {
            StreamManager.stopStreaming()
            activity.finish()
        }

    }

    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        if (!showResult) {
            try {
                // The flag is raised before streaming is stopped, so it is already set during the
                // teardown that follows.
                activity.isLiveFinished = true
                StreamManager.stopStreaming()
                val musicPlayer = MusicPlayerManager.INSTANCE
                if (musicPlayer.isPlaying()) {
                    musicPlayer.stop()
                }
                val bundle = Bundle()
                bundle.putString("avatar", activity.liveBean?.getData()?.user?.avatar)
                bundle.putString("duration", activity.duration)
                // Hot and viewer figures come from the text currently shown on screen rather than
                // from the response.
                bundle.putString("hot", activity.binding.liveInfoLayout.hotLayout.tvHot.text.toString())
                bundle.putString(
                    "look",
                    activity.binding.liveInfoLayout.tvLook.text.toString().replace("观看", "")
                )
                // A null data object and a null gift_num both produce "0".
                bundle.putString(
                    "gift",
                    if (response?.data?.gift_num == null) {
                        "0"
                    } else {
                        response.data?.gift_num
                    }
                )
                // String concatenation turns a null live_num, or null data, into the text "null"
                // rather than an empty value.
                bundle.putString("num", "" + response?.data?.live_num)
                val intent = Intent(activity, LiveFinishActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.finish()
            } catch (e: Exception) {

            }
        }
    }
}
