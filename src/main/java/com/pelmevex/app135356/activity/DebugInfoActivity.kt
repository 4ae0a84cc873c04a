/*
 * Debug menu page. Each row, handled in viewClick, opens DebugDetailInfoActivity with a "type"
 * extra from 1 to 4 that selects which detail page it builds. One row opens X5SettingActivity and
 * another closes the page. The layout is set as content only when binding is first read in init.
 */
package com.pelmevex.app135356.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.pelmevex.app135356.R
import com.pelmevex.app135356.activity.Setting.help.X5SettingActivity
import com.pelmevex.app135356.databinding.ActivityDebuginfoBinding
import com.qianfanyun.base.base.BaseActivity

/**
 * @Description: 调试信息
 */
class DebugInfoActivity : BaseActivity() {
    /**
     * Inflation by reflection also calls initExtraViews and setContentView, and runs only on first
     * access.
     */
    private val binding: ActivityDebuginfoBinding by lazy {
        // 反射调用 inflate 创建绑定，并设为页面内容
        val inflated = ActivityDebuginfoBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDebuginfoBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        // This first use of binding is what puts the layout on screen.
        binding.toolbar.setContentInsetsAbsolute(0, 0)
    }

    override fun setAppTheme() {

    }

    /**
     * Dispatches on view id; a null view matches no branch and does nothing.
     */
    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.rl_finish_debuginfo -> {
                finish()
            }
            // Type 1 is also the value the detail page falls back to when no extra is given.
            R.id.rl_base_debuginfo -> {
                startActivity(
                    Intent(
                        this,
                        DebugDetailInfoActivity::class.java
                    ).putExtra("type", 1)
                )
            }
            R.id.rl_device_debuginfo -> {
                startActivity(
                    Intent(
                        this,
                        DebugDetailInfoActivity::class.java
                    ).putExtra("type", 2)
                )
            }
            // Type 3 shows push status, and type 4 starts a location-permission request on the
            // detail page.
            R.id.rl_push_debuginfo -> {
                startActivity(
                    Intent(
                        this,
                        DebugDetailInfoActivity::class.java
                    ).putExtra("type", 3)
                )
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                startActivity(
                    Intent(
                        this,
                        DebugDetailInfoActivity::class.java
                    ).putExtra("type", 4)
                )
            }

            R.id.rl_x5_setting -> {
                startActivity(
                    Intent(
                        this,
                        X5SettingActivity::class.java
                    )
                )
            }
        }
    }
}
