/*
 * Handles the newgroup host by asking the server whether the user may create a group before
 * opening NewGroupActivity. createIntent only starts the request and returns null, and a progress
 * dialog covers the request until the callback ends. On a successful response that carries data,
 * the cached temporary group avatar is reset to empty and the limit, max and now values are passed
 * to the new screen as extras.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cache.CacheStore
import callback.ApiCallback
import com.pelmevex.app135356.activity.Chat.NewGroupActivity
import com.pelmevex.app135356.entity.chat.GroupCanCreateEntity
import com.qianfanyun.base.entity.BaseEntity
import dialog.DialogFactory
import network.ApiClient
import net.ellazo.GroupApi
import retrofit2.Call
import router.RouteHandler

class CreateGroupHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "newgroup" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        fetchGroupCanCreate(context)
        return null
    }

    private fun fetchGroupCanCreate(context: Context) {
        // The dialog is created and shown before the request is enqueued, so it is visible for the
        // whole round trip.
        val progressDialog = DialogFactory.createProgressDialog(context)!!
        progressDialog.setMessage("正在加载中")
        progressDialog.show()

        ApiClient.getInstance().create(GroupApi::class.java).fetchCanCreateGroup()
            .enqueue(object : ApiCallback<BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>?>() {
                override fun onAfter() {
                    progressDialog.dismiss()
                }

                override fun onFail(
                    call: Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>?>?,
                    t: Throwable?,
                    errCode: Int
                ) {
                    // Dismisses only while the dialog is still showing.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }

                // Non-success ret codes are ignored here, so no screen opens.
                override fun onOtherRet(
                    response: BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>?,
                    ret: Int
                ) {
                }

                override fun onSuc(response: BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>?) {
                    // Any exception while reading the data or starting the activity is swallowed,
                    // which leaves no screen opened.
                    try {
                        if (response?.data != null) {
                            // Clears the cached temporary avatar before opening, so the new screen
                            // starts without one from an earlier attempt.
                            CacheStore.getInstance().putString("tempGroupAvatar", "")
                            val intent = Intent(context, NewGroupActivity::class.java)
                            intent.putExtra("limit", response.data!!.limit)
                            intent.putExtra("max", response.data!!.max)
                            intent.putExtra("now", response.data!!.now)
                            context.startActivity(intent)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            })
    }
}
