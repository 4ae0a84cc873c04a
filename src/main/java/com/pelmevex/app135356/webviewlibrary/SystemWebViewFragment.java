package com.pelmevex.app135356.webviewlibrary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.skinlibrary.bean.config.Module;

import systemcallback.SystemChromeCallback;
import webview.IWebView;
import webview.WebviewBuilder;

/**
 * A web page inside another screen (a home-page tab, a company page's shop). A tab page loads when
 * it is first shown; any other loads as soon as its view exists.
 */
public class SystemWebViewFragment extends BaseScrollFragment {
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private static final String ARG_REFRESH = "refresh_enabled";
    private static final String ARG_TAB = "is_tab";

    public FrameLayout web_layout;
    public ProgressBar progressbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    private IWebView webView;
    private String url;
    private boolean refreshEnabled;
    private boolean isTab;
    private boolean loaded;

    public static SystemWebViewFragment newInstance(String url, String title, boolean refreshEnabled) {
        return newTabInstance(url, title, refreshEnabled, false);
    }

    public static SystemWebViewFragment newTabInstance(String url, String title, boolean refreshEnabled, boolean isTab) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_REFRESH, refreshEnabled);
        args.putBoolean(ARG_TAB, isTab);
        fragment.setArguments(args);
        return fragment;
    }

    public int getLayoutId() {
        return R.layout.fragment_system_webview;
    }

    public void init() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        url = args.getString(ARG_URL);
        refreshEnabled = args.getBoolean(ARG_REFRESH);
        isTab = args.getBoolean(ARG_TAB);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (url == null) {
            init();
        }
        web_layout = view.findViewById(R.id.web_layout);
        progressbar = view.findViewById(R.id.progressbar);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(refreshEnabled);
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        webView = WebViewHelper.createWebView(requireContext());
        web_layout.addView(webView.getIView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!isTab) {
            load();
        }
    }

    private void load() {
        if (loaded || webView == null || url == null) {
            return;
        }
        loaded = true;
        SystemCookieUtil.syncBBSCookie(requireContext(), url);
        WebviewBuilder builder = new WebviewBuilder();
        builder.url = url;
        builder.setting = new WebviewBuilder.Setting();
        builder.cacheEnabled = true;
        builder.setChromeClient(new SystemChromeCallback() {
            @Override
            public void onProgressChanged(int newProgress) {
                progressbar.setProgress(newProgress);
                progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageFinished(String pageUrl) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        webView.setWebviewBuilderWithBuild(builder);
    }

    public void onFirstUserVisible() {
        load();
    }

    public void onUserVisible() {
        load();
    }

    public void onUserInvisible() {
    }

    public void refreshData() {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    public void applyModule(Module module) {
    }

    public View getScrollableView() {
        return webView == null ? null : webView.getIView();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        loaded = false;
        super.onDestroyView();
    }
}
