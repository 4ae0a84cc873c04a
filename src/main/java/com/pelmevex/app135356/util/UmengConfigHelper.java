/*
 * Initializes the Umeng SDK with the app key, build channel and message secret, and turns on
 * automatic page tracking. Each share platform (WeChat, Sina Weibo, QQ Zone, WeChat Work) is
 * registered only when its string resources are all non-empty. A platform with a missing value is
 * skipped with only a debug log. Push setup runs last with the push key, secret and debug flag.
 */
package com.pelmevex.app135356.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevex.app135356.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResourceUtils;

import share.QQShareHelper;

/**
 * Umeng 配置辅助类
 * @description 包含Umeng SDK相关的初始化
 */
public class UmengConfigHelper {
    
    public static final String CALLBACK_ACTION = "callback_receiver_action";
    public static final String TAG = X5InitHelper.class.getSimpleName();
    
    /**
     * 初始化所有第三方SDK
     * 
     * @param application 应用上下文
     * @param debug 是否为调试模式
     */
    public static void initThirdPartySdks(Context application, boolean debug) {
        UMConfigure.init(application, application.getString(R.string.umeng_app_key), AppUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE,
                application.getString(R.string.umeng_message_secret));
        // AUTO lets the analytics SDK record activity pages without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //设置debug模式
        UMConfigure.setLogEnabled(ResourceUtils.getBoolean(R.string.debug));
        //友盟分享 微信平台
        String wxAppId = application.getString(R.string.wx_appId);
        String wxAppSecret = application.getString(R.string.wx_appSecret);
        if (TextUtils.isEmpty(wxAppId) || TextUtils.isEmpty(wxAppSecret)) {
            LogUtils.d("微信appId or Secret 不能为空");
        } else {
            PlatformConfig.setWeixin(application.getString(R.string.wx_appId), application.getString(R.string.wx_appSecret));
            // Every platform's FileProvider authority is the package_name resource plus
            // .fileprovider. NavigationHelper builds its authority from getPackageName, so the two
            // match only when package_name equals the real package name.
            PlatformConfig.setWXFileProvider(application.getString(R.string.package_name) + ".fileprovider");
        }

        //新浪微博
        String sinaAppId = application.getString(R.string.sina_appId);
        String sinaAppSecret = application.getString(R.string.sina_appSecret);
        String sinaCallbackUri = application.getString(R.string.sina_callbackUri);
        // Weibo also needs a callback URI, so all three strings must be set.
        if (TextUtils.isEmpty(sinaAppId) || TextUtils.isEmpty(sinaAppSecret) || TextUtils.isEmpty(sinaCallbackUri)) {
            LogUtils.d("新浪微博appId or Secret or callbackUri不能为空");
        } else {
            PlatformConfig.setSinaWeibo(application.getString(R.string.sina_appId), application.getString(R.string.sina_appSecret),
                    application.getString(R.string.sina_callbackUri));
            PlatformConfig.setSinaFileProvider(application.getString(R.string.package_name) + ".fileprovider");
        }
        //QQ空间
        String qqAppId = application.getString(R.string.qq_appId);
        String qqAppSecret = application.getString(R.string.qq_appSecret);
        if (TextUtils.isEmpty(qqAppId) || TextUtils.isEmpty(qqAppSecret)) {
            LogUtils.d("QQ appId or Secret 不能为空");
        } else {
            PlatformConfig.setQQZone(application.getString(R.string.qq_appId), application.getString(R.string.qq_appSecret));
            PlatformConfig.setQQFileProvider(application.getString(R.string.package_name) + ".fileprovider");
            // QQShareHelper is initialized only when QQ credentials exist.
            QQShareHelper.getInstance().initQQ();
        }
        // WeChat Work is set up only when the enterprise id, agent id and Android schema are all
        // present. The second argument is passed as an empty string.
        if (!TextUtils.isEmpty(application.getString(R.string.qy_wechat_enterprise_id)) && !TextUtils.isEmpty(application.getString(R.string.qy_wechat_agent_id)) && !TextUtils.isEmpty(application.getString(R.string.qy_wechat_android_schema))) {
            PlatformConfig.setWXWork(application.getString(R.string.qy_wechat_enterprise_id), "", application.getString(R.string.qy_wechat_agent_id),
                    application.getString(R.string.qy_wechat_android_schema));
            PlatformConfig.setWXWorkFileProvider(application.getString(R.string.package_name) + ".fileprovider");
        }
        // Push uses the application context from ActivityUtils rather than the passed context and
        // takes the caller's debug flag. SDK logging above follows the debug resource instead.
        ForegroundState.initPush(ActivityUtils.getAppContext(), application.getString(R.string.qfpush_appkey), application.getString(R.string.qfpush_appsercret), debug);
    }
}
