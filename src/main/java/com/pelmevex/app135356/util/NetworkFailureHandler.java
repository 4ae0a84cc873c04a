/*
 * Reports the active network's kind and handles failed requests. A failure is logged at once and
 * shown to the user as a short toast posted to the main looper, so handleFailure may be called
 * from any thread.
 */
package com.pelmevex.app135356.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;

public class NetworkFailureHandler {
    private static final String TAG = "NetworkFailureHandler";

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, capabilities stay null and the result
        // is "NONE". A network with both Wi-Fi and cellular transports counts as "WIFI", because
        // that check runs first.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "NONE";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        return "OTHER";
    }

    public static void handleFailure(final String errorCode, String url) {
        LogUtils.e(TAG, "request failed, code=" + errorCode + ", url=" + url);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = ActivityUtils.getContext();
                Toast.makeText(context, "网络请求失败(" + errorCode + ")，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
