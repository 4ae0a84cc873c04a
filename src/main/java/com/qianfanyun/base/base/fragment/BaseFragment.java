/*
 * Shows and hides the subclass hooks from one visible flag. Lifecycle callbacks call checkVisible,
 * which sets that flag from four conditions. setVisible acts only when the flag changes. The first
 * change to true runs the first-load hooks once, and later changes to true run the refresh hooks.
 * onPause always clears the flag. onViewCreated runs init, onViewPrepared and onInitEvent in that
 * order before the first check.
 */
package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * A fragment that loads its data the first time it becomes visible. Subclasses give the layout
 * and fill in the hooks: set-up when the view is made, first load when first shown, refresh on
 * later shows, and a hook when hidden. Its view is the layout with a LoadingView over it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * mContext and context always hold the same attached context.
     */
    public Context mContext;
    public Context context;
    public View rootView;
    /**
     * mLoadingView and loadingView are the same instance.
     */
    public LoadingView mLoadingView;
    public LoadingView loadingView;

    private boolean viewCreated;
    /**
     * Never reset, so a recreated view does not repeat the first load.
     */
    private boolean firstVisibleDone;
    /**
     * The last state passed to setVisible, compared there so repeated callbacks do nothing.
     */
    private boolean visible;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the frame below wraps it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(rootView);
        mLoadingView = new LoadingView(inflater.getContext());
        loadingView = mLoadingView;
        // Added after rootView, so the FrameLayout draws it on top.
        frame.addView(mLoadingView);
        // Binds against rootView, so bound views must be in the layout itself.
        ButterKnife.bind(this, rootView);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        init();
        onViewPrepared();
        onInitEvent();
        checkVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the fragment even if its hint and hidden flags still say shown.
        setVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blocks hooks while no view exists; firstVisibleDone is kept.
        viewCreated = false;
    }

    void onViewPrepared() {
    }

    /**
     * Runs the first load now if the fragment is already shown.
     */
    public void prepareFetchData() {
        checkVisible();
    }

    private void checkVisible() {
        setVisible(viewCreated && isResumed() && !isHidden() && getUserVisibleHint());
    }

    private void setVisible(boolean nowVisible) {
        // For example, onResume followed by setUserVisibleHint(true) fires the hooks once.
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                initData();
                loadData();
                lazyLoad();
                onFirstVisible();
                onFirstUserVisible();
            } else {
                onUserVisible();
                onShow();
                onVisibleRefresh();
            }
            // Runs on every showing, after the first-time or later-time hooks.
            onVisible();
        } else {
            onUserInvisible();
            onHide();
            onInvisible();
        }
    }

    public void init() {
    }

    public void onInitEvent() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void lazyLoad() {
    }

    public void onFirstVisible() {
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onShow() {
    }

    public void onVisibleRefresh() {
    }

    public void onVisible() {
    }

    public void onUserInvisible() {
    }

    public void onHide() {
    }

    public void onInvisible() {
    }
}
