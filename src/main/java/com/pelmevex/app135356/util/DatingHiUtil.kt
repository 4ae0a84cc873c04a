/*
 * Sends the network calls behind saying hi: fetching the greeting list for a user and sending a
 * chosen greeting. A single requesting flag lets only one list request run at a time. The three
 * list entry points all share that flag through requestHiData.
 */
package com.pelmevex.app135356.util

import android.widget.Toast
import callback.ApiCallback
import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.entity.pai.PaiHiEntity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.pai.PaiChatEntity
import net.ellazo.PaiFriendApi
import network.ApiClient
import retrofit2.Call

/**
 * Saying hi on the meet screens: the greetings to pick from, and the greeting sent. One greeting
 * list request at a time; reset() lets the next one go.
 */
object DatingHiUtil {

    /**
     * True from the moment a list request is queued until its callback finishes.
     */
    private var requesting = false

    fun reset() {
        requesting = false
    }

    fun requestHiData(userId: Int, callback: (BaseEntity<List<PaiHiEntity.PaiHiData>>?, Int) -> Unit) {
        // A call made while another is in flight is dropped, and its callback is never invoked.
        if (requesting) return
        requesting = true
        ApiClient.getInstance().creatBaseApi(PaiFriendApi::class.java).getHiList(userId)
            .enqueue(object : ApiCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
                override fun onSuc(response: BaseEntity<List<PaiHiEntity.PaiHiData>>?) {
                    // A code of 0 tells the caller that the request succeeded.
                    callback(response, 0)
                }

                override fun onOtherRet(response: BaseEntity<List<PaiHiEntity.PaiHiData>>?, ret: Int) {
                    // Here the code is the server's ret value, and the body may still carry data.
                    callback(response, ret)
                }

                override fun onFail(call: Call<BaseEntity<List<PaiHiEntity.PaiHiData>>>?, t: Throwable?, httpCode: Int) {
                    // When the request fails there is no body, so the caller gets null and the
                    // HTTP code.
                    callback(null, httpCode)
                }

                override fun onAfter() {
                    // Clears the guard, so a later requestHiData call is accepted again.
                    requesting = false
                }
            })
    }

    fun requestHiList(userId: Int, callback: (BaseEntity<List<PaiHiEntity.PaiHiData>>?, Int) -> Unit) {
        requestHiData(userId, callback)
    }

    /** Saying hi to userId starts with the greetings to pick from. */
    fun sayHi(userId: Int, callback: (BaseEntity<List<PaiHiEntity.PaiHiData>>?, Int) -> Unit) {
        requestHiData(userId, callback)
    }

    fun greet(uid: Int, notifytextId: Int) {
        // Sends the greeting with the fixed third argument 1. Only a success gives feedback; a
        // failure shows nothing.
        ApiClient.getInstance().creatBaseApi(PaiFriendApi::class.java).sendGreet(uid, notifytextId, 1)
            .enqueue(object : ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                override fun onSuc(response: BaseEntity<PaiChatEntity.PaiChatData>?) {
                    // Uses the application context because the object holds no activity.
                    Toast.makeText(MyApplication.mContext, "打招呼成功", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
