package com.pelmevex.app135356.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in with one platform from a login page. A tap while an authorization is under way is
 * ignored; reset drops one whose answer never came (the user came back to the page).
 */
public class ShareLoginHelper {

    private final SHARE_MEDIA platform;
    private final Context context;
    private final Activity activity;
    private boolean authorizing;

    /** webAuthorize: the site has no app id of its own for the platform's app (no difference here). */
    public ShareLoginHelper(SHARE_MEDIA platform, Context context, boolean webAuthorize, Activity activity) {
        this.platform = platform;
        this.context = context;
        this.activity = activity;
    }

    public void login() {
        if (authorizing) {
            return;
        }
        authorizing = true;
        ThirdPartyLoginHelper.authorize(context, activity, platform, true);
    }

    public void reset() {
        authorizing = false;
    }

    public void release() {
        authorizing = false;
        UMShareAPI.get(context).release();
    }
}
