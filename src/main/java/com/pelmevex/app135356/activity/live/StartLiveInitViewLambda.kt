/*
 * Takes a user id and shows a bottom sheet with a report item unless that id matches the signed-in
 * user.
 */
package com.pelmevex.app135356.activity.live

import com.pelmevex.app135356.wedgit.BottomDialog
import com.qianfanyun.base.util.LiveReportUtil
import com.wangjing.utilslibrary.LogUtils
import session.UserSession

class StartLiveInitViewLambda(private val activity: StartLiveActivity) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // A null id also shows the sheet, so both null and any uid other than the session's
        // qualify.
        if (it == null || UserSession.getInstance().getUid() != it) {
            LogUtils.d("currentlog startlive$it")
            val dialog = BottomDialog(activity.mContext)
            dialog.setItems("举报", "")
            // The first item sends a report with the live id, the room id converted to Int and the
            // target uid, each falling back to -1 when missing. The second item's handler does
            // nothing.
            dialog.setClickListeners({ _ ->
                LiveReportUtil.report(
                    activity.mContext,
                    activity.liveBean?.data?.id ?: -1,
                    activity.liveBean?.data?.room_id?.toInt() ?: -1,
                    it ?: -1,
                    UserSession.getInstance().getUid()
                )
                dialog.dismiss()
            }, { })
            dialog.show()
        }
    }
}
