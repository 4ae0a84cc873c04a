/*
 * Fragment base that wraps the subclass layout, bound by ButterKnife, in a frame with a
 * LoadingView on top. It runs init once the view exists and calls onLazyLoad once. onResume and
 * onHiddenChanged both check, and whichever first finds the fragment resumed and not hidden
 * triggers the load.
 */
package com.qianfanyun.base.base;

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
 * A fragment whose layout sits under a LoadingView; it is set up in init once the view is made and
 * loads in onLazyLoad the first time it is shown.
 */
public abstract class BaseLazyFragment extends Fragment {

    public Context context;
    public LoadingView loadingView;
    /**
     * Never reset, so onLazyLoad runs once per fragment instance even if its view is rebuilt.
     */
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    public void init() {
    }

    public void onLazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayoutId(), container, false);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(layout);
        loadingView = new LoadingView(inflater.getContext());
        frame.addView(loadingView);
        // Views are bound from the layout, not the frame, and the unbinder is not kept.
        ButterKnife.bind(this, layout);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoadIfShown();
    }

    private void lazyLoadIfShown() {
        // Example: a fragment added hidden skips at onResume. The first show then calls
        // onHiddenChanged(false) while resumed, and it loads there.
        if (!lazyLoaded && isResumed() && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }
}
