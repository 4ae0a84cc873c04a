package com.pelmevex.app135356.js.system;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.system.cookie.AbstractCookieManager;
import com.pelmevex.app135356.js.system.cookie.SystemCookieManager;
import com.pelmevex.app135356.js.system.cookie.X5CookieManager;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ResourceUtils;

import config.HostConfig;
import session.UserSession;

/**
 * The login cookies the site's web pages read, kept in the cookie store of the web engine in use
 * (the system web view's, or X5's).
 */
public class SystemCookieUtil {

    private static AbstractCookieManager cookieManager() {
        return BaseSettingUtils.getInstance().isUseX5() ? X5CookieManager.INSTANCE : SystemCookieManager.INSTANCE;
    }

    /** url is a page address or a cookie domain such as ".example.com". */
    public static void syncBBSCookie(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UserSession session = UserSession.getInstance();
        if (!session.isLogin()) {
            return;
        }
        AbstractCookieManager cookieManager = cookieManager();
        cookieManager.setCookie(url, "uid=" + session.getUid() + "; path=/");
        cookieManager.setCookie(url, "token=" + session.getToken() + "; path=/");
        cookieManager.flush();
    }

    public static void removeCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        if (BaseSettingUtils.getInstance().isUseX5()) {
            com.tencent.smtt.sdk.CookieManager x5CookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
            x5CookieManager.removeAllCookies(null);
            x5CookieManager.flush();
        }
    }

    private static String siteDomain() {
        return ResourceUtils.getString(R.string.site_domain);
    }

    /** Whether origin's host is the site's domain, one of its subdomains, or the host of the app's API. */
    public static boolean isInWhiteList(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return false;
        }
        String host = Uri.parse(origin).getHost();
        if (host == null) {
            host = origin;
        }
        String domain = siteDomain();
        if (!TextUtils.isEmpty(domain) && (host.equals(domain) || host.endsWith("." + domain))) {
            return true;
        }
        return host.equals(Uri.parse(HostConfig.getHost()).getHost());
    }

    public static boolean getAllowdomainsIsEmpty() {
        return TextUtils.isEmpty(siteDomain());
    }
}
