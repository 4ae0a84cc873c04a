package com.pelmevex.app135356.activity.live

import android.view.View
import com.pelmevex.app135356.databinding.LayoutTopsapceStartliveProcessingBinding

/** The spacer that takes the status bar's height at the top of the live result pages. */
val LayoutTopsapceStartliveProcessingBinding.topView: View
    get() = viewTopStartliveProcessing
