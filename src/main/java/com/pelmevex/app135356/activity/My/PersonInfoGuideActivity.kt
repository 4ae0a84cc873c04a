/*
 * Shows a static guide screen whose back button finishes it. When AppConfig.siteId equals 1566,
 * the body text is replaced with the person_info_guide_suqian string; otherwise the layout's own
 * text stays.
 */
package com.pelmevex.app135356.activity.My

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelmevex.app135356.R
import com.pelmevex.app135356.databinding.ActivityPersonInfoGuideBinding
import com.qianfanyun.base.base.BaseActivity
import config.AppConfig

class PersonInfoGuideActivity : BaseActivity() {
    // Inflates the layout reflectively and installs it as the content view on first access
    private val binding: ActivityPersonInfoGuideBinding by lazy {
        val inflated = ActivityPersonInfoGuideBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPersonInfoGuideBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        // This first use of binding inflates the layout and sets it as the content view.
        binding.btnBack.setOnClickListener { view ->
            onBackClick(view)
        }

        if (AppConfig.siteId == 1566) {
            binding.tvContent.setText(R.string.person_info_guide_suqian)
        }
    }

    override fun setAppTheme() {

    }
}
