package com.pelmevex.app135356.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Sign-in with one platform by its ShareSDK name (QQ.NAME, Wechat.NAME, SinaWeibo.NAME), through
 * ThirdPartyLoginHelper: the identity the platform hands back goes to the login page to log in with.
 * webOnly (the platform's SSO switched off) signs in the same way here.
 */
public class ThirdPartyLogin {

    private final SHARE_MEDIA platform;
    private final Context context;
    private final Activity activity;

    public ThirdPartyLogin(String platformName, Context context, boolean webOnly, Activity activity) {
        this.platform = QQ.NAME.equals(platformName) ? SHARE_MEDIA.QQ
                : Wechat.NAME.equals(platformName) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA;
        this.context = context;
        this.activity = activity;
    }

    public void login() {
        ThirdPartyLoginHelper.authorize(context, activity, platform, true);
    }

    public void release() {
        UMShareAPI.get(context).release();
    }
}
