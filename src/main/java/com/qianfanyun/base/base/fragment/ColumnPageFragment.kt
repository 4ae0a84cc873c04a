package com.qianfanyun.base.base.fragment

import androidx.fragment.app.Fragment

/**
 * The start of a column page: init() runs once its view is made and sets up its views. initViews is
 * internal, so the Java columns' own private initViews() helpers stay apart from it.
 */
abstract class ColumnPageFragment : Fragment() {

    internal open fun initViews() {
    }

    open fun init() {
        initViews()
    }
}
