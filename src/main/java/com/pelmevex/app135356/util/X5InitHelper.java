/*
 * Start-up entry points: both initCommonSdk variants forward to
 * UmengConfigHelper.initThirdPartySdks, and initX5Environment configures and starts the X5 web
 * core.
 */
package com.pelmevex.app135356.util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * 腾讯X5内核初始化辅助类
 */
public class X5InitHelper {

    public static final String TAG = "u";

    /**
     * 初始化友盟及第三方SDK
     * 
     * @param context 应用上下文
     * @param debug 是否启用调试模式
     */
    public static void initCommonSdk(Context context, boolean debug) {
        UmengConfigHelper.initThirdPartySdks(context, debug);
    }
    
    /**
     * 与initCommonSdk相同，初始化友盟及第三方SDK
     */
    public static void initCommonSdkAlt(Context context, boolean debug) {
        UmengConfigHelper.initThirdPartySdks(context, debug);
    }
    
    /**
     * 初始化腾讯X5环境
     * 
     * @param context 应用上下文
     * @param callback 预初始化回调
     */
    public static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        // The loader settings map is applied before initX5Environment, so it is in place when that
        // init starts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        // 默认允许在非 wifi 环境下载
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.initX5Environment(context, callback);
    }
    
    /**
     * 检查SDK是否可用
     * 
     * @return 始终返回true
     */
    public static boolean isAvailable() {
        // Returns true with no check made.
        return true;
    }
}
