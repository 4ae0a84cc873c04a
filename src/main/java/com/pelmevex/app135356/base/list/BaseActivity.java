package com.pelmevex.app135356.base.list;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.qianfanyun.base.wedgit.LoadingView;

/**
 * The base of the older list screens (the classify search categories): the screen's set-up in initActivity,
 * then its listeners in initListeners; the status view over the content and swipe-back of base.chat.BaseActivity.
 * Unlike base.BaseActivity it has no initView() hook, which these screens declare privately.
 */
public abstract class BaseActivity extends com.pelmevex.app135356.base.chat.BaseActivity {
    public Context mContext;
    public LoadingView mLoadingView;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        mLoadingView = statusView;
        initActivity(savedInstanceState);
        initListeners();
    }

    protected abstract void initActivity(Bundle savedInstanceState);

    protected void initListeners() {
    }

    /** Shows the toolbar's title and a back arrow that finishes the screen. */
    protected void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
