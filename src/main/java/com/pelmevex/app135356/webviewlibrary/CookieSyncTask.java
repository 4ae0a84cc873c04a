/*
 * Runnable that passes the stored activity and cookie to SystemCookieUtil.syncBBSCookie when it
 * runs.
 */
package com.pelmevex.app135356.webviewlibrary;

import com.pelmevex.app135356.js.system.SystemCookieUtil;

/**
 * Cookie同步异步任务
 */

public class CookieSyncTask implements Runnable {
    public final SystemWebviewActivity activity;
    public final String cookie;

    public CookieSyncTask(SystemWebviewActivity activity, String cookie) {
        this.activity = activity;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        // Concatenating with "" turns a null cookie into the text "null" instead of null.
        SystemCookieUtil.syncBBSCookie(activity, "" + cookie);
    }
}
