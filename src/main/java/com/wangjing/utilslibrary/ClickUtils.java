package com.wangjing.utilslibrary;

import android.os.SystemClock;

public class ClickUtils {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last click (a new process's clock under a test host) counts as a new first click.
        boolean fast = now >= lastClickTime && now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }
}
