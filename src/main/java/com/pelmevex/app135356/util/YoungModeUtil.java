package com.pelmevex.app135356.util;

import com.tencent.mmkv.MMKV;

/**
 * Young mode's usage clock: the time young mode was (re)started, from which its usage time counts.
 */
public class YoungModeUtil {

    private static final String KEY_START = "young_mode_start_time";

    /** Starts counting the young-mode usage time again from now. */
    public static void reset() {
        MMKV.defaultMMKV().putString(KEY_START, String.valueOf(System.currentTimeMillis()));
    }
}
