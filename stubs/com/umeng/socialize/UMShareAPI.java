/*
 * Stand-in for Umeng share's sign-in (com.umeng.socialize.UMShareAPI), which asks the platform's app (QQ, WeChat,
 * Weibo) to authorize the user signed in there and hands back that account's profile ("uid", "openid", "unionid",
 * "name", "gender", "iconurl"). There are no platform apps here: a platform has a signed-in account only once
 * signIn gives it one (as a host or test does); without one the authorization fails, as with no client installed.
 * Results are posted to the main thread, as the SDK does.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The account signed in to the platform's app; null signs it out. */
    public static synchronized void signIn(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new HashMap<>(profile));
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = accounts.containsKey(platform) ? new HashMap<>(accounts.get(platform)) : null;
        }
        listener.onStart(platform);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("没有安装应用或未登录"));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
