/*
 * Supplies the activity's view binding by reflectively calling the generated static
 * inflate(LayoutInflater) method, passing null as the receiver.
 */
package com.pelmevex.app135356.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app135356.databinding.ActivityStartliveBinding
import com.qianfanyun.base.base.BaseActivity

class StartLiveBindingLambda(private val activity: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val binding = ActivityStartliveBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityStartliveBinding
        // Extra views are set up before setContentView attaches the inflated root, and the binding
        // is returned to the caller.
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
