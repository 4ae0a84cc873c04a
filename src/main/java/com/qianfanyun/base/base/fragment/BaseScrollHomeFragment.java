package com.qianfanyun.base.base.fragment;

import android.view.View;

/**
 * A home tab page with a scrolling list: the host can bring it back to its top, with or without
 * reloading it.
 */
public abstract class BaseScrollHomeFragment extends BaseHomeFragment {

    public abstract View getScrollableView();

    public abstract void scrollToTopAndRefresh();

    public abstract void refreshData();

    public abstract void scrollToTop();
}
