package com.pelmevex.app135356.js.system;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.pelmevex.app135356.R;
import com.wangjing.utilslibrary.ResourceUtils;

import session.UserSession;

/** The login cookies the site's web pages read, kept in the system cookie store. */
public class SystemCookieUtil {

    /** url is a page address or a cookie domain such as ".example.com". */
    public static void syncBBSCookie(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UserSession session = UserSession.getInstance();
        if (!session.isLogin()) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "uid=" + session.getUid() + "; path=/");
        cookieManager.setCookie(url, "token=" + session.getToken() + "; path=/");
        cookieManager.flush();
    }

    public static void removeCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    private static String siteDomain() {
        return ResourceUtils.getString(R.string.site_domain);
    }

    /** Whether origin's host is the site's domain or one of its subdomains. */
    public static boolean isInWhiteList(String origin) {
        String domain = siteDomain();
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String host = Uri.parse(origin).getHost();
        if (host == null) {
            host = origin;
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public static boolean getAllowdomainsIsEmpty() {
        return TextUtils.isEmpty(siteDomain());
    }
}
