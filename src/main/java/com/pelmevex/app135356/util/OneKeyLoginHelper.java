/*
 * Supports one-key login through the Umeng verification SDK. createVerifyHelper sets up and
 * pre-warms the SDK helper, and logOneKeyLogin appends failure details to a file log. Each log
 * entry includes the SIM type, which getSimCardType derives by counting the active subscriptions
 * that getSimSlotMap collects. The SIM and logging methods need API 22 and READ_PHONE_STATE to
 * report any SIM.
 */
package com.pelmevex.app135356.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.SparseIntArray;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.util.DeviceInfo;
import com.qianfanyun.base.util.FileLogger;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.wangjing.utilslibrary.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.NetworkUtils;

public class OneKeyLoginHelper {

    //单卡类型 或者双卡类型
    public static final int SINGLE_SIM = 1;
    public static final int DUAL_SIM = 2;

    //记录到日志
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static void logOneKeyLogin(Context context, String sdkVersion, String carrierName, String code, String msg) {
        // Codes 700000 and 600008 are not written. Any other code appends one block with the
        // device name, SDK level, SDK version, SIM type, network type, carrier, local time, code
        // and message. An exception during this is caught and dropped, so logging never interrupts
        // the caller.
        try {
            if (!"700000".equals(code) && !"600008".equals(code)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                FileLogger.getInstance().write("====================================一键登录=========================\ndevice-->" + DeviceInfo.getDeviceName() + "\nandroid_version-->" + Build.VERSION.SDK_INT + "\nuverify_sdkVersion-->" + sdkVersion + "\nsim_info-->" + getSimCardType(context) + "\nnetwork-->" + NetworkUtils.getNetworkType(context) + "\ncarrierName-->" + carrierName + "\ntime-->" + time + "\ncode-->" + code + "\nmsg-->" + msg + "\n\n\n\n");
            }
        } catch (Exception e) {
        }

    }

    /**
     * @return the SparseIntArray of SimInfo, <Key, Value> is <Id, SimSlotIndex>
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static SparseIntArray getSimSlotMap(Context context) {
        // Returns null when READ_PHONE_STATE is not granted, on any exception, or when no active
        // subscription exists, so the map is never empty. Null entries are skipped. For example,
        // subscriptions with id 3 in slot 0 and id 5 in slot 1 give {3=0, 5=1}.
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            SubscriptionManager sm = SubscriptionManager
                    .from(context);

            final List<SubscriptionInfo> subInfoList = sm
                    .getActiveSubscriptionInfoList();

            final SparseIntArray result = new SparseIntArray();
            if (subInfoList != null) {
                for (final SubscriptionInfo subInfo : subInfoList) {
                    if (subInfo == null) {
                        continue;
                    }
                    final int subId = subInfo.getSubscriptionId();
                    final int slot = subInfo.getSimSlotIndex();
                    result.put(subId, slot);
                }
            }

            if (result.size() > 0) {
                return result;
            }
        } catch (Exception e) {
        }
        return null;
    }

    //判断当前是单卡还是双卡
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getSimCardType(Context context) {
        // Counts the entries of getSimSlotMap, built on the application context. A count of 1
        // gives the single-card label and 2 the dual-card label. Null, any other count, or an
        // exception gives the no-card label.
        try {
            SparseIntArray simSlotMap = getSimSlotMap(context.getApplicationContext());

            int size = simSlotMap == null ? 0 : simSlotMap.size();

            if (size == 1) {
                return "单卡";
            } else if (size == 2) {
                return "双卡";
            } else {
                return "无卡";
            }
        } catch (Exception e) {
            return "无卡";
        }
    }

    /**
     * 授权管理类
     */
    public static UMVerifyHelper createVerifyHelper(Context context, UMTokenResultListener mTokenListener, UMPreLoginResultListener preLoginResultListener, UMAuthUIControlClickListener clickListener) {
        //获取授权验证管理的单例。传入上下文环境。TokenResutlLister监听回调。
        UMVerifyHelper mVerifyHelper = UMVerifyHelper.getInstance(context, mTokenListener);
        // Stays empty if the secret resource lookup throws, so the SDK gets an empty string
        // instead of the call failing.
        String umengSecret = "";
        try {
            umengSecret = context.getString(R.string.umeng_login_secret);
        } catch (Exception ex) {
        }

        // After the secret is set, the helper runs the environment check and reuses the token
        // listener as the auth listener. It turns SDK logging on per the debug resource and
        // pre-warms the login page with a timeout of 5000, reporting to preLoginResultListener.
        // The click listener is set last.
        mVerifyHelper.setAuthSDKInfo(umengSecret + "");
        mVerifyHelper.checkEnvAvailable(2);
        mVerifyHelper.setAuthListener(mTokenListener);
        mVerifyHelper.setLoggerEnable(ResourceUtils.getBoolean(R.string.debug));
        //开启加速
        mVerifyHelper.accelerateLoginPage(5000, preLoginResultListener);
        mVerifyHelper.setUIClickListener(clickListener);
        return mVerifyHelper;
    }
}
