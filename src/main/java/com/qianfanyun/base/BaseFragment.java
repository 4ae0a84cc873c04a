package com.qianfanyun.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment made from its layout: the page (pageView, bound with ButterKnife) under a top strip
 * (topView) as tall as the status bar when the screen draws under it. Once the view is made,
 * initViews (init, initView), setListeners and initData run in that order. A page can hand its place
 * to another fragment (switchFragment), or open one over it that back returns from (startFragment).
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public Context mContext;
    public View topView;
    public View pageView;
    public View mRootView;
    public LoadingView mLoadingView;
    public LoadingView ll_base;
    public LoadingView loadingView;
    public View rootView;
    public View viewRoot;
    private Unbinder unbinder;
    public OnFragmentLoadedListener onFragmentLoadedListener;

    /** Told when the page has shown its first content (or failed to load it). */
    public interface OnFragmentLoadedListener {
        void onFragmentLoaded();
    }

    public void setOnFragmentLoadedListener(OnFragmentLoadedListener listener) {
        onFragmentLoadedListener = listener;
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initViews() {
    }

    public void init() {
    }

    public void initView() {
    }

    public void setListeners() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        topView = new View(inflater.getContext());
        root.addView(topView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getTopHeight()));
        FrameLayout page = new FrameLayout(inflater.getContext());
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        pageView = inflater.inflate(getLayoutId(), page, false);
        page.addView(pageView);
        mRootView = pageView;
        rootView = pageView;
        viewRoot = pageView;
        mLoadingView = new LoadingView(inflater.getContext());
        ll_base = mLoadingView;
        loadingView = mLoadingView;
        page.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this, pageView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        init();
        initView();
        setListeners();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public View getContentView() {
        return pageView;
    }

    /**
     * Shows the title the page was opened with, when there is one.
     */
    public void setPageTitle(TextView titleView, String pageTitle) {
        if (!TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
    }

    private int getTopHeight() {
        if (getActivity() == null) {
            return 0;
        }
        int windowFlags = getActivity().getWindow().getAttributes().flags;
        int uiFlags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        boolean underStatusBar = (windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        if (!underStatusBar) {
            return 0;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void switchFragment(Fragment fragment) {
        getParentFragmentManager().beginTransaction().replace(getId(), fragment).commit();
    }

    public void startFragment(Fragment fragment) {
        getParentFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commit();
    }
}
