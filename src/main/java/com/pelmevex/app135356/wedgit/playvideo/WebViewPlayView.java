/*
 * Plays a video by loading its web address into a web view built by WebViewHelper. Both the web
 * view and the share label are added lazily. The web view is always inserted at index 0, so it
 * lies under the share label whichever is added first.
 */
package com.pelmevex.app135356.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmevex.app135356.webviewlibrary.WebViewHelper;
import com.qianfanyun.base.business.newforum.GetDataListener;

import webview.IWebView;

/** Plays a video given as a web page address, with a share button over it. */
public class WebViewPlayView extends FrameLayout {
    private final TextView shareIcon;
    private IWebView webView;

    public WebViewPlayView(Context context) {
        this(context, null);
    }

    public WebViewPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareIcon = new TextView(context);
        shareIcon.setText("分享");
        shareIcon.setVisibility(GONE);
    }

    public void setShareIconVisiable(final GetDataListener listener) {
        // A view can have only one parent, so the label is added just once even if this is called
        // again.
        if (shareIcon.getParent() == null) {
            addView(shareIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        shareIcon.setVisibility(VISIBLE);
        shareIcon.setOnClickListener(v -> listener.getData(null));
    }

    public void setData(String url) {
        // The web view is created on the first call only; later calls load the new address into
        // the same view.
        if (webView == null) {
            webView = WebViewHelper.createWebView(getContext());
            addView(webView.getIView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(url);
    }
}
