/*
 * Handles the clearallrecords host by asking a logged-in user to confirm wiping all chat records,
 * and sends a logged-out user to login instead. The dialog cannot be cancelled by back or outside
 * taps. Only its positive button runs the wipe, which clears ChatStore locally and on the server,
 * clears ImCore and posts a RefreshChatEvent on the app bus.
 */
package app.deeplink

import session.UserSession
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.util.NavigationHelper
import com.qianfan.qfim.core.ImCore
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent
import router.RouteHandler
import storage.ChatStore

class ClearRecordsHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "clearallrecords" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        if (UserSession.getInstance().isLogin()) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage("将清空所有聊天记录")
            builder.setPositiveButton("清空") { dialog, which -> clearAllChatRecords(dialog, which) }
            builder.setNegativeButton("取消", null)
            builder.setCancelable(false)
            builder.create().show()
        } else {
            NavigationHelper.openLoginActivity(context)
        }
        // Null in both branches, since the dialog or the login screen is shown directly.
        return null
    }

    companion object {
        /**
         * The refresh event is posted only after the local, server and ImCore clears have been
         * called; the dialog is dismissed last.
         */
        private fun clearAllChatRecords(dialog: DialogInterface, which: Int) {
            val chatStore = ChatStore
            chatStore.clearLocal()
            chatStore.clearServer()
            ImCore.clear()
            MyApplication.getBus().post(RefreshChatEvent())
            dialog.dismiss()
        }
    }
}
