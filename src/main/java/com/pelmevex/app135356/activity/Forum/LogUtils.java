/*
 * Sends a log line through the utility library's e call, using appName as the log tag and tag
 * followed directly by message as the text.
 */
package com.pelmevex.app135356.activity.Forum;

public final class LogUtils {
    public static void logWithTag(String tag, String message, String appName) {
        com.wangjing.utilslibrary.LogUtils.e(appName, new StringBuilder(tag).append(message).toString());
    }
}
