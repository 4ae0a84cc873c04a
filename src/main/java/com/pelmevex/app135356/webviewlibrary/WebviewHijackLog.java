/*
 * Formats redirect, main-frame, page start/finish and SSL error events from the WebView into
 * timestamped lines tagged WebviewHijack. The lines go to the file logger and to logcat, but only
 * while the open_network_debug setting is on. Each event method builds a key=value payload with
 * nullToText and passes it to log, which does the gating.
 */
package com.pelmevex.app135356.webviewlibrary;

import com.qianfanyun.base.util.FileLogger;
import com.wangjing.utilslibrary.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import settings.SettingsStore;

/**
 * WebView 请求/重定向 劫持场景关键日志。
 * 统一 TAG=WebviewHijack，便于在 Logcat 中过滤。
 */

public class WebviewHijackLog {

    public static final String TAG = "WebviewHijack";
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);

    /**
     * 网络调试开关：仅当 open_network_debug 开启时才输出日志。
     */
    public static boolean isNetworkDebugEnabled() {
        // Read on every log call, so a change to the setting applies from the next event.
        return SettingsStore.getInstance().getBoolean("open_network_debug", false);
    }

    /** 记录重定向 */
    public static void logRedirect(String fromUrl, String targetUrl, boolean isRedirect) {
        String msg = "from=" + nullToText(fromUrl)
                + " -> target=" + nullToText(targetUrl)
                + " isRedirect=" + isRedirect;
        log("REDIRECT", msg);
    }

    /** 记录主文档请求 */
    public static void logMainFrame(String url, String method) {
        String msg = "url=" + nullToText(url) + " method=" + nullToText(method);
        log("MAIN_FRAME", msg);
    }

    /** 记录页面开始加载 */
    public static void logPageStart(String url) {
        String msg = "url=" + nullToText(url);
        log("PAGE_START", msg);
    }

    /** 记录页面加载完成 */
    public static void logPageFinish(String url) {
        String msg = "url=" + nullToText(url);
        log("PAGE_FINISH", msg);
    }

    /** SSL 异常 */
    public static void logSslError(String url, int primaryError) {
        String msg = "url=" + nullToText(url) + " primaryError=" + primaryError;
        log("SSL_ERROR", msg);
    }

    public static String nullToText(String s) {
        return s == null ? "null" : s;
    }

    /**
     * 输出一条 webview 劫持日志
     */
    public static void log(String type, String payload) {
        if (!isNetworkDebugEnabled()) {
            return;
        }
        // Example: log("PAGE_START", "url=x") yields "[MM-dd HH:mm:ss.SSS] [WebviewHijack]
        // [PAGE_START] url=x", filled with the current time.
        String msg = "[" + DATE_FORMAT.format(new Date()) + "] [" + TAG + "] ["
                + type + "] " + payload;

        // Any failure of the file logger is swallowed, so the logcat line below is still written.
        try {
            FileLogger.getInstance().writeLog(msg);
        } catch (Throwable ignored) { }

        LogUtils.e(TAG, msg);
    }
}
