/*
 * Turns a server ret into a log line and a short toast for the user, and can be called from any
 * thread.
 */
package com.pelmevex.app135356.base.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;

public class NetErrorHandler {
    private static final String TAG = "NetErrorHandler";

    /** Logs a non-zero ret of the given request and shows its message to the user. */
    public static void handleRet(int ret, final String message, String url) {
        LogUtils.e(TAG, "ret=" + ret + ", url=" + url + ", message=" + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Toasts must be shown on the main thread, so the toast is posted to the main looper. An
        // empty message returns before this point, so it is logged but never shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityUtils.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
