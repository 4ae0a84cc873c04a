package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.graphics.Color;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;

public class ConfigHelper {

    public static int getColorMainInt(Context context) {
        return Color.parseColor(ConfigProvider.getInstance(context).getConfig().getBase_setting().getColor_main());
    }

    public static String getPaiName(Context context) {
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getPai_name();
    }

    public static boolean isLoginStatusWhite(Context context) {
        Login login = ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin();
        return login != null && login.getStatus_white() == 1;
    }
}
