/*
 * Confirms the activity's picker by submitting and then dismissing it, and does nothing when
 * pickerView is null.
 */
package com.pelmevex.app135356.activity.live

import android.view.View

class PickerConfirmClickListener(private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.pickerView?.let {
            it.submit()
            it.dismiss()
        }
    }
}
