/*
 * Receives the start-live response. Success passes its data to handleLiveData with false, while
 * failures and other return codes are ignored.
 */
package com.pelmevex.app135356.activity.live

import callback.ApiCallback
import com.pelmevex.app135356.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call

/**
 * 直播请求回调
 */
class StartLiveRequestCallback(private val activity: StartLiveActivity) :
    ApiCallback<BaseEntity<LiveEntity>>() {

    /**
     * Hides the progress dialog and enables the start and switch buttons in both the live and the
     * preview control layouts.
     */
    override fun onAfter() {
        activity.progressDialog?.dismiss()
        activity.binding.liveControlLayout.btnStartLive.isEnabled = true
        activity.binding.previewControlLayout.btnStartLive.isEnabled = true
        activity.binding.liveControlLayout.btnSwitch.isEnabled = true
        activity.binding.previewControlLayout.btnSwitch.isEnabled = true
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {

    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {

    }

    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        activity.handleLiveData(response?.data, false)
    }
}
