/*
 * Stand-in for the Umeng one-tap login SDK (com.umeng.umverify), which gets a token of the SIM's phone number
 * from the mobile carrier. There is no carrier here: with no SIM number set (setSimPhoneNumber, as a host or test
 * does) the environment check and the login page pre-fetch report that one-tap login is unavailable, so the app
 * falls back to its SMS login; with one, the login token carries that number (Base64) for the site to read, as the
 * carrier's token decode would. Results are posted to the main thread, as the SDK does.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.nio.charset.StandardCharsets;

public class UMVerifyHelper {

    public static final String CODE_ENV_UNAVAILABLE = "600025";
    public static final String CODE_ENV_AVAILABLE = "600024";
    public static final String CODE_TOKEN_SUCCESS = "600000";
    private static String simPhoneNumber;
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

    public static synchronized void setSimPhoneNumber(String phone) {
        simPhoneNumber = phone;
    }

    private static synchronized String simPhoneNumber() {
        return simPhoneNumber;
    }

    public void checkEnvAvailable(int type) {
        final UMTokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        if (simPhoneNumber() != null) {
            final String ok = "{\"code\":\"" + CODE_ENV_AVAILABLE + "\",\"msg\":\"终端支持认证\"}";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTokenSuccess(ok);
                }
            });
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
        if (simPhoneNumber() != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTokenSuccess("CMCC");
                }
            });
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

    /** Shows the carrier's authorization page; the user agrees and the token comes back. */
    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener listener = tokenListener;
        final String phone = simPhoneNumber();
        if (listener == null) {
            return;
        }
        final String ret = phone == null ? unavailable() : "{\"code\":\"" + CODE_TOKEN_SUCCESS + "\",\"token\":\""
                + Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (phone == null) {
                    listener.onTokenFailed(ret);
                } else {
                    listener.onTokenSuccess(ret);
                }
            }
        });
    }

    public void quitLoginPage() {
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
