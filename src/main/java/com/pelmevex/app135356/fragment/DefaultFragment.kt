/*
 * Column fragment that shows a fixed layout with the default skin, no title, no float entrance and
 * no scrollable view. Its load, reload, prepare and module-change hooks do nothing. It only reads
 * the two string arguments that newInstance puts in its bundle.
 */
package com.pelmevex.app135356.fragment

import android.os.Bundle
import android.view.View

import com.pelmevex.app135356.R
import com.qianfanyun.base.base.fragment.BaseColumnFragment
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance
import com.qianfanyun.skinlibrary.bean.config.Module

import config.AppConfig

class DefaultFragment : BaseColumnFragment() {
    private var firstParam: String? = null
    private var secondParam: String? = null

    override fun getFloatEntrance(): FloatEntrance? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_default
    }

    override fun initViews() {
        arguments?.let {
            // Either value stays null if the fragment was created without newInstance.
            firstParam = it.getString(ARG_PARAM1)
            secondParam = it.getString(ARG_PARAM2)
        }
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun getScrollableView(): View? {
        return null
    }

    override fun getSkinLayoutId(): Int {
        return AppConfig.DEFAULT_SKIN_LAYOUT_ID
    }

    override fun lazyLoad() {
    }

    override fun onReload() {
    }

    override fun onLoad() {
    }

    override fun onModuleChanged(module: Module?) {
    }

    override fun onPrepare() {

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): DefaultFragment {
            return DefaultFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }
}
