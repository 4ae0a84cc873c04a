/*
 * Wraps a WebView that has JavaScript and DOM storage on, and exposes a Bridge object to the page
 * under the name RichEditor. Calls go from Java to the page through exec, which evaluates
 * RE.<function>(argument) with the argument as a JSON string literal. The page answers by calling
 * Bridge methods, which hop to the main thread before reaching the one text listener. Page-load
 * finishes and scroll changes go to their own single listeners; each setter replaces the previous
 * listener.
 */
package com.pelmevex.app135356.newforum.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;

/**
 * The thread editor: the site's editor page (edit_url) in a web view. Content goes in through the
 * page's RE.* functions; the page reports changes through the "RichEditor" bridge.
 */
public class RichEditor extends WebView {
    /**
     * Bridge methods run on a WebView background thread, so every callback is posted through this
     * main-looper handler before any listener sees it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AfterInitialLoadListener initialLoadListener;
    private OnScrollChangeCallBack scrollChangeCallBack;
    private OnTextChangeListener textChangeListener;

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    public interface OnScrollChangeCallBack {
        void onScroll(int scrollY);
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);

        void onTextNumber(int number);

        void onTextChangeWithoutHtml(String textWithOutHtml);
    }

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditor");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires on every page finish, not just the first load, and always with true.
                if (initialLoadListener != null) {
                    initialLoadListener.onAfterInitialLoad(true);
                }
            }
        });
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        this.initialLoadListener = listener;
    }

    public void setScrollChangeCallBack(OnScrollChangeCallBack callBack) {
        this.scrollChangeCallBack = callBack;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void loadEditUrl(String url) {
        loadUrl(url);
    }

    private void exec(String function, String argument) {
        // toJSONString quotes and escapes the argument, so <p>"a"</p> arrives as the literal
        // "<p>\"a\"</p>" and quotes or newlines cannot break the script; the script's result is
        // discarded.
        evaluateJavascript("javascript:RE." + function + "(" + JSON.toJSONString(argument) + ");", null);
    }

    public void setHtml(String html) {
        exec("setHtml", html);
    }

    /** images: a JSON array of {w, h, host, name}. */
    public void insertAllImages(String images) {
        exec("insertAllImages", images);
    }

    /** video: a JSON object of {w, h, host, poster, name}. */
    public void insertVideo(String video) {
        exec("insertVideo", video);
    }

    /** Asks the page for its content; it answers through onTextChange. */
    public void getText() {
        evaluateJavascript("javascript:RE.getText();", null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeCallBack != null) {
            // t is the new vertical scroll offset in pixels.
            scrollChangeCallBack.onScroll(t);
        }
    }

    public class Bridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            // The listener field is read when the posted task runs, so a listener set or cleared
            // in between decides who hears the callback.
            mainHandler.post(() -> {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(html);
                }
            });
        }

        @JavascriptInterface
        public void onTextNumber(final int number) {
            mainHandler.post(() -> {
                if (textChangeListener != null) {
                    textChangeListener.onTextNumber(number);
                }
            });
        }

        @JavascriptInterface
        public void onTextChangeWithoutHtml(final String text) {
            mainHandler.post(() -> {
                if (textChangeListener != null) {
                    textChangeListener.onTextChangeWithoutHtml(text);
                }
            });
        }
    }
}
