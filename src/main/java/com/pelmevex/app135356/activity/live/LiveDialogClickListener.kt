/*
 * Handles the confirm button of a two-button dialog on the live screen. It always dismisses the
 * dialog first, then acts on the type string given at construction.
 */
package com.pelmevex.app135356.activity.live

import android.content.Intent
import android.view.View
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

class LiveDialogClickListener(
    private val dialog: Custom2btnDialog,
    private val type: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // "closelive" and "living" both mark the close as confirmed and then call closeLive with
        // false and true respectively. "location" opens system settings, and any other type only
        // dismisses the dialog.
        when(type) {
            "closelive" -> {
                activity.isCloseConfirmed = true
                activity.closeLive(false)
            }
            "living" -> {
                activity.isCloseConfirmed = true
                activity.closeLive(true)
            }
            "location" -> {
                //进入设置界面
                activity.startActivity(Intent("android.settings.SETTINGS"))
            }
        }
    }
}
