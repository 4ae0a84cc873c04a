package com.qianfanyun.base.util;

import com.umeng.commonsdk.UMConfigure;
import com.wangjing.utilslibrary.ActivityUtils;

public class UmengHelper {

    /**
     * The push token Umeng gave this device; set when push registration succeeds.
     */
    public static String deviceToken = "";

    public static String getUmid() {
        return UMConfigure.getUMIDString(ActivityUtils.getAppContext());
    }
}
