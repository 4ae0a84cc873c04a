/*
 * Stand-in for the Umeng one-tap login SDK (com.umeng.umverify), which gets a token of the SIM's phone number
 * from the mobile carrier. There is no carrier service here: the environment check and the login page pre-fetch
 * report that one-tap login is unavailable, so the app falls back to its SMS login. Results are posted to the
 * main thread, as the SDK does.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {

    public static final String CODE_ENV_UNAVAILABLE = "600025";
    private static final String TAG = "UMVerifyHelper";
    private static UMVerifyHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenListener;
    private UMAuthUIControlClickListener uiClickListener;
    private String authSDKInfo;
    private boolean loggerEnable;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void checkEnvAvailable(int type) {
        final UMTokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        final String ret = unavailable();
        log(ret);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }

    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = unavailable();
        log(ret);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    private static String unavailable() {
        return "{\"code\":\"" + CODE_ENV_UNAVAILABLE + "\",\"msg\":\"终端不支持认证\",\"vendorName\":\"\"}";
    }

    private void log(String ret) {
        if (loggerEnable) {
            Log.d(TAG, ret);
        }
    }
}
