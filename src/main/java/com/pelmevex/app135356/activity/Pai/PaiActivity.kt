/*
 * Hosts a PaiCustomFragment as a standalone screen outside the main tab. setAppTheme builds
 * module, from the "quanzi" config or from defaults. init reads module for the fragment's top tab
 * name and passes it to the fragment, so both depend on setAppTheme having run first. The activity
 * registers on the app bus in init, unregisters in onDestroy, and calls setNightFrame on a
 * NightModeEvent.
 */
package com.pelmevex.app135356.activity.Pai

import android.os.Bundle
import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.R
import com.pelmevex.app135356.fragment.PaiCustomFragment
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.base.fragment.BaseHomeFragment
import com.qianfanyun.skinlibrary.ConfigProvider
import com.qianfanyun.skinlibrary.bean.config.Center
import com.qianfanyun.skinlibrary.bean.config.Left
import com.qianfanyun.skinlibrary.bean.config.Module
import event.NightModeEvent

class PaiActivity: BaseActivity() {

    var module: Module? = null

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pai)
        setSlideBack()
        MyApplication.getBus().register(this)

        val bundle = Bundle()
        // Kept when module is null or its tab_name is null or empty.
        var name = "本地圈"
        if (module != null && !module?.tab_name.isNullOrEmpty()){
            name = module?.tab_name!!
        }
        bundle.putString("top_tab_name", name)
        bundle.putBoolean("isInMaintab", false)
        val paiFrgment: BaseHomeFragment = PaiCustomFragment.newInstance(bundle)
        paiFrgment.setModule(module)
        loadRootFragment(R.id.fl_container, paiFrgment)
    }

    override fun onDestroy() {
        MyApplication.getBus().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered through the bus registration made in init; the event itself is not read.
     */
    fun onEvent(event: NightModeEvent?){
        setNightFrame()
    }

    override fun setAppTheme() {
        setIsShowLoadingView(false)
        initModuleConfig()
    }

    private fun initModuleConfig() {
        if (ConfigProvider.getInstance(mContext).getModuleByType("quanzi") != null) {
            // Every field set below is set on the object that clone() returns.
            module = ConfigProvider.getInstance(mContext).getModuleByType("quanzi").clone()
        }
        // Fallback when no "quanzi" module exists: white bars, a centered title and black status
        // bar icons.
        if (module == null) {
            module = Module()
            val bars = arrayOf("#ffffff", "#ffffff", "#ffffff")
            module?.bar_color = bars
            val center = Center().setCenter_option(2).setTitle("本地圈").setTitle_color("#333333")
            module?.center = center
            module?.statusbar_icon_color = "black"
            module?.info_list_type = 1
        }
        // Both paths end with left option 100 and no right item, whatever the config held.
        val left = Left().setLeft_option(100)
        module?.left = left
        module?.right = null
        // Any other value, including null, gives light icons and a white back color.
        if ("black" == module?.statusbar_icon_color) {
            setStatusBarIconDark(true)
        } else {
            setStatusBarIconDark(false)
            module?.left?.back_color = "#ffffff"
        }
    }
}
