/*
 * Stand-in for Umeng share (com.umeng.socialize), which hands on to the sharing apps: keeps the app ids, secrets and
 * file providers the app registers for each sharing platform.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    public static final Map<String, String[]> configs = new HashMap<>();
    public static final Map<String, String> fileProviders = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        fileProviders.put("WEIXIN", authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put("SINA", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setSinaFileProvider(String authority) {
        fileProviders.put("SINA", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("QQ", new String[]{appId, appKey});
    }

    public static void setQQFileProvider(String authority) {
        fileProviders.put("QQ", authority);
    }

    public static void setWXWork(String corpId, String secret, String agentId, String schema) {
        configs.put("WXWORK", new String[]{corpId, secret, agentId, schema});
    }

    public static void setWXWorkFileProvider(String authority) {
        fileProviders.put("WXWORK", authority);
    }
}
