package com.qianfanyun.base.base.fragment;

/**
 * A lazily loaded fragment whose views are set up in initViews once the view is made.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    @Override
    void onViewPrepared() {
        initViews();
    }

    public void initViews() {
    }

    public void scrollToTopAndRefresh() {
    }
}
