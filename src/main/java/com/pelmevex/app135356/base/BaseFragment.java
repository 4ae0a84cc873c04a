package com.pelmevex.app135356.base;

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
 * A page made from its layout (bound with ButterKnife) with a status view over it; once the view is
 * made, init, setupViews then initData run. lazyLoad, onReloadRequested and scrollToTop are the
 * host's calls to bring the page back to its top (and reload it).
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public Context mContext;
    public LoadingView loadingView;
    public LoadingView statusView;
    public LoadingView mLoadingView;

    public abstract int getLayoutId();

    public void init() {
    }

    protected void setupViews() {
    }

    protected void initData() {
    }

    public void lazyLoad() {
    }

    public void onReloadRequested() {
    }

    public void scrollToTop() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View page = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(page);
        loadingView = new LoadingView(inflater.getContext());
        statusView = loadingView;
        mLoadingView = loadingView;
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.dismissLoadingView();
        ButterKnife.bind(this, page);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        setupViews();
        initData();
    }
}
