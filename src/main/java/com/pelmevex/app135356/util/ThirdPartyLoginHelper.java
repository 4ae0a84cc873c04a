/*
 * Asks Umeng's share API for the user's platform info. On completion, the type name, open id,
 * union id and display name go out on the app bus as one login event. Errors and cancellation only
 * show a toast. The three login methods, like the other sign-in helpers in this package, all go
 * through authorize.
 */
package com.pelmevex.app135356.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevex.app135356.MyApplication;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Signs in with QQ, WeChat or Weibo: the platform authorizes the user, and the identity it hands
 * back goes out as a Webview_ThirdWebLoginEvent for the login page to log in (or register) with.
 */
public class ThirdPartyLoginHelper {

    public static final String TYPE_QQ = "qq";
    public static final String TYPE_WECHAT = "wechat";
    public static final String TYPE_WEIBO = "sinaweibo";

    public static void loginQq(Context context, Activity activity, boolean fromLogin) {
        authorize(context, activity, SHARE_MEDIA.QQ, fromLogin);
    }

    public static void loginWechat(Context context, Activity activity, boolean fromLogin) {
        authorize(context, activity, SHARE_MEDIA.WEIXIN, fromLogin);
    }

    public static void loginWeibo(Context context, Activity activity, boolean fromLogin) {
        authorize(context, activity, SHARE_MEDIA.SINA, fromLogin);
    }

    /**
     * Any platform other than QQ and WeChat is given the Weibo name.
     */
    static String typeOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return TYPE_QQ;
            case WEIXIN:
                return TYPE_WECHAT;
            default:
                return TYPE_WEIBO;
        }
    }

    static void authorize(final Context context, Activity activity, final SHARE_MEDIA platform, final boolean fromLogin) {
        UMShareAPI.get(context).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // The open id is "openid" when it is present and not empty, and "uid" otherwise.
                // For example, {"uid":"123"} with no openid gives "123". Either key may still be
                // absent, which leaves the id null.
                String openId = TextUtils.isEmpty(data.get("openid")) ? data.get("uid") : data.get("openid");
                // fromLogin sets the event's first field to "from_login"; otherwise that field is
                // an empty string.
                MyApplication.getBus().post(new Webview_ThirdWebLoginEvent(fromLogin ? "from_login" : "",
                        typeOf(media), openId, data.get("unionid"), data.get("name")));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // On an error the user only sees the toast; no event goes out.
                Toast.makeText(context, "授权失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                Toast.makeText(context, "授权已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
