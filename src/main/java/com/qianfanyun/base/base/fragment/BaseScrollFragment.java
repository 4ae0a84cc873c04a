package com.qianfanyun.base.base.fragment;

import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A lazy fragment shown under a ScrollableLayout header; it names the view that scrolls.
 */
public abstract class BaseScrollFragment extends BaseHomeFragment implements ScrollableHelper.ScrollableContainer {

    public void refreshData() {
    }

    public void applyModule(Module module) {
    }
}
