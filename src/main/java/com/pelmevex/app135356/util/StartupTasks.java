/*
 * Keeps at most one loading dialog and handles it only on the main thread, through the handler
 * that init creates. init must run before showLoading or hideLoading. Showing closes any earlier
 * dialog and arms a timeout that hides the new one; hiding cancels that timeout.
 */
package com.pelmevex.app135356.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.wangjing.utilslibrary.ActivityUtils;

/** The blocking loading indicator shown while start-up work (such as a skin download) runs. */
public class StartupTasks {
    private static Handler handler;
    private static ProgressDialog loadingDialog;
    private static final Runnable TIMEOUT = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    public static void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    /** Shows the loading dialog on the top screen; it closes itself after timeoutSeconds. */
    public static void showLoading(final int timeoutSeconds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityUtils.getTopActivity();
                // With no live top activity nothing is shown and no timeout is armed.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                dismiss();
                loadingDialog = new ProgressDialog(activity);
                loadingDialog.setMessage("加载中...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                // The earlier timeout is removed first, so a second showLoading restarts the
                // countdown and an old timeout cannot close the new dialog early. For example,
                // showLoading(5) at second 0 and again at second 3 keeps the dialog until second
                // 8.
                handler.removeCallbacks(TIMEOUT);
                handler.postDelayed(TIMEOUT, timeoutSeconds * 1000L);
            }
        });
    }

    public static void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(TIMEOUT);
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
