/*
 * init reads the url, refresh and lazy arguments, builds the WebView and loads it once: at once,
 * or on first visibility for lazy pages. loaded blocks a second load, and onDestroyView clears
 * both the WebView and the flag so a recreated view loads again. Chrome callbacks drive the
 * progress bar, end the refresh spinner, show the failed view and swap the page for a full-screen
 * video container. A module given before the view exists is stored and shown once init has found
 * the tab bar.
 */
package com.pelmevex.app135356.webviewlibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.wedgit.custom.BottomReplayComponent;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.util.WebSettingUtil;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.skinlibrary.bean.config.Module;

import systemcallback.SystemChromeCallback;
import webview.IWebView;
import webview.WebviewBuilder;

/**
 * A web page inside another screen: a home-page tab (with the tab's title bar once its module is
 * given), a tab of a company page, a company shop. A lazy page loads when it is first shown; any
 * other loads as soon as its view exists. With refresh enabled, pulling the page down reloads it.
 */
public class SystemWebViewFragment extends BaseScrollFragment {
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private static final String ARG_REFRESH = "refresh_enabled";
    private static final String ARG_LAZY = "lazy";

    public FrameLayout web_layout;
    public ProgressBar progressbar;
    public RelativeLayout rel_root;
    public RelativeLayout rel_novideo;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MainTabBar mainTabBar;
    public BottomReplayComponent bottomReplayComponent;
    public FrameLayout frame_full_video;
    public FrameLayout frameFullVideoContent;
    public ImageView imvVideoBack;
    private IWebView webView;
    private String url;
    private boolean refreshEnabled;
    private boolean lazy;
    private boolean loaded;
    private Module module;
    private WebChromeClient.CustomViewCallback fullVideoCallback;

    /**
     * Non-lazy form: the page loads as soon as init has built its WebView.
     */
    public static SystemWebViewFragment newInstance(String url, String title, boolean refreshEnabled) {
        return newInstance(url, title, refreshEnabled, false);
    }

    public static SystemWebViewFragment newInstance(String url, String title, boolean refreshEnabled, boolean lazy) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_REFRESH, refreshEnabled);
        args.putBoolean(ARG_LAZY, lazy);
        fragment.setArguments(args);
        return fragment;
    }

    /** A page that is one of several tabs; with lazy it loads when first shown. */
    public static SystemWebViewFragment newTabInstance(String url, String title, boolean refreshEnabled, boolean lazy) {
        return newInstance(url, title, refreshEnabled, lazy);
    }

    /**
     * Builds the same arguments as the four-argument newInstance.
     */
    public static SystemWebViewFragment newInstanceFull(String url, String title, boolean refreshEnabled, boolean lazy) {
        return newInstance(url, title, refreshEnabled, lazy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_webview;
    }

    @Override
    public void init() {
        // Without arguments an empty Bundle is used, so url is null (load then does nothing) and
        // both flags are false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        url = args.getString(ARG_URL);
        refreshEnabled = args.getBoolean(ARG_REFRESH);
        lazy = args.getBoolean(ARG_LAZY);
        web_layout = rootView.findViewById(R.id.web_layout);
        progressbar = rootView.findViewById(R.id.progressbar);
        rel_root = rootView.findViewById(R.id.rel_root);
        rel_novideo = rootView.findViewById(R.id.rel_novideo);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mainTabBar = rootView.findViewById(R.id.mainTabBar);
        frame_full_video = rootView.findViewById(R.id.frame_full_video);
        frameFullVideoContent = rootView.findViewById(R.id.frame_full_video_content);
        imvVideoBack = rootView.findViewById(R.id.imv_video_back);

        // A disabled layout ignores the pull gesture, so the listener set next only fires when
        // refresh is enabled.
        swipeRefreshLayout.setEnabled(refreshEnabled);
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        imvVideoBack.setVisibility(WebViewHelper.isVideoBackEnabled() ? View.VISIBLE : View.GONE);
        // Hands the close to the page's video callback, which is held only while a video is full
        // screen.
        imvVideoBack.setOnClickListener(v -> {
            if (fullVideoCallback != null) {
                fullVideoCallback.onCustomViewHidden();
            }
        });
        // initModule may run before init while mainTabBar is still null; the module it stored is
        // shown here instead.
        if (module != null) {
            showModule();
        }
        // The WebView must exist before load, which returns early while webView is null.
        webView = WebViewHelper.createWebView(requireContext());
        web_layout.addView(webView.getIView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setAcceptThirdPartyCookies(true);
        if (!lazy) {
            load();
        }
    }

    private void load() {
        // At most one load per view: loaded stays true until onDestroyView, and a null url returns
        // before loaded is set.
        if (loaded || webView == null || url == null) {
            return;
        }
        loaded = true;
        // Cookies for the url are synced before the builder starts the page.
        SystemCookieUtil.syncBBSCookie(requireContext(), url);
        WebviewBuilder builder = new WebviewBuilder();
        builder.url = url;
        builder.setting = WebSettingUtil.getSetting();
        builder.cacheEnabled = true;
        builder.setChromeClient(new SystemChromeCallback() {
            @Override
            public void onProgressChanged(int newProgress) {
                progressbar.setProgress(newProgress);
                // The bar hides at 100 percent and shows again for any later progress below it.
                progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageFinished(String pageUrl) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(String failingUrl, int errorCode, String description) {
                swipeRefreshLayout.setRefreshing(false);
                // The failed view's click, set below, calls refreshData, which dismisses this view
                // and reloads.
                mLoadingView.showFailed(errorCode);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // The callback is kept so the video back button can end full screen; rel_novideo,
                // the page side, is hidden while the video shows.
                fullVideoCallback = callback;
                frameFullVideoContent.removeAllViews();
                frameFullVideoContent.addView(view);
                frame_full_video.setVisibility(View.VISIBLE);
                rel_novideo.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                fullVideoCallback = null;
                frameFullVideoContent.removeAllViews();
                frame_full_video.setVisibility(View.GONE);
                rel_novideo.setVisibility(View.VISIBLE);
            }
        });
        mLoadingView.setOnFailedClickListener(v -> refreshData());
        webView.setWebviewBuilderWithBuild(builder);
    }

    @Override
    public void onFirstUserVisible() {
        load();
    }

    @Override
    public void refreshData() {
        // Before init or after onDestroyView there is no WebView, and without a url there is
        // nothing to reload.
        if (webView != null && url != null) {
            mLoadingView.dismissLoadingView();
            webView.reload();
        }
    }

    /** As a home tab, the tab's title bar shows the module. */
    @Override
    public void initModule(Module module) {
        this.module = module;
        if (mainTabBar != null) {
            showModule();
        }
    }

    @Override
    public void applyModule(Module module) {
        // A later module is handled like the first: stored, and shown if the tab bar exists.
        initModule(module);
    }

    private void showModule() {
        mainTabBar.setVisibility(View.VISIBLE);
        mainTabBar.setModule(module);
    }

    @Override
    public View getScrollableView() {
        // Null before init and after onDestroyView.
        return webView == null ? null : webView.getIView();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Destroying the WebView and resetting loaded lets the next init build a fresh WebView
            // and load it again.
            webView.destroy();
            webView = null;
        }
        loaded = false;
        super.onDestroyView();
    }
}
