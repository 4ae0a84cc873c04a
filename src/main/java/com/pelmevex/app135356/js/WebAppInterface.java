package com.pelmevex.app135356.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pelmevex.app135356.MyApplication;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;

import webevent.CloseWebEvent;
import webview.IWebView;

/**
 * Exposed to a page as "QFNew" / "QFH5": what the page needs to know about the screen it is in, and
 * the calls it makes on that screen. A call is posted on the app's bus, on the main thread, tagged
 * with the hosting screen's tag (pageTag), so only that screen acts on it.
 */
public class WebAppInterface {
    public final Activity activity;
    public final String tag;
    public final IWebView webView;
    private final boolean isHome;
    private final String tid;
    private final int type;
    private final int titleBarHeight;

    public WebAppInterface(Activity activity, IWebView webView, boolean isHome, String tid, int type, int titleBarHeight) {
        this.activity = activity;
        this.webView = webView;
        this.isHome = isHome;
        this.tid = tid;
        this.type = type;
        this.titleBarHeight = titleBarHeight;
        this.tag = pageTag(activity);
    }

    /** The tag of the bridge events meant for the screen. */
    public static String pageTag(Activity activity) {
        return activity.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    private void post(final Object event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getBus().post(event);
            }
        });
    }

    /** What the screen shares from now on; the share result goes to the page's function functionName. */
    @JavascriptInterface
    public void setShareInfo(String title, String url, String image, String description, String functionName) {
        post(new QfH5_SetShareInfoEvent(tag, title, url, image, description, 0, "", true, functionName));
    }

    /** Shares to one platform: 1 WeChat, 2 WeChat Moments, 3 Qzone, 4 QQ, 5 Weibo, 6 the system share sheet. */
    @JavascriptInterface
    public void openShare(int platform) {
        post(new QfH5_OpenShareEvent(tag, platform));
    }

    @JavascriptInterface
    public void openShareDialog() {
        post(new QfH5_OpenShareDialogEvent(tag));
    }

    /** hideMenu 1 hides the screen's menu of the type (2: share), 0 shows it. */
    @JavascriptInterface
    public void hideMenu(int type, int hideMenu) {
        post(new QfH5_HideMenuEvent(tag, type, hideMenu));
    }

    @JavascriptInterface
    public void refresh() {
        post(new QfH5_RefreshEvent(tag));
    }

    /** Closes the screen; type 1 goes to the main screen. */
    @JavascriptInterface
    public void closeWebview(int type) {
        post(new CloseWebEvent(tag, type));
    }

    @JavascriptInterface
    public boolean isHome() {
        return isHome;
    }

    @JavascriptInterface
    public String getTid() {
        return tid;
    }

    @JavascriptInterface
    public int getType() {
        return type;
    }

    @JavascriptInterface
    public int getTitleBarHeight() {
        return titleBarHeight;
    }
}
