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
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }
}
