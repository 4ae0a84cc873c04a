/*
 * Flags a click that arrives less than 800 ms after the last accepted click.
 */
package com.wangjing.utilslibrary;

import android.os.SystemClock;

public class FastClickUtils {
    private static final long INTERVAL = 800L;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A fast click leaves the old timestamp in place, so the window always runs from the last
        // accepted click.
        boolean fast = now >= lastClickTime && now - lastClickTime < INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
