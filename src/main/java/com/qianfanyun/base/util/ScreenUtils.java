package com.qianfanyun.base.util;

import android.content.Context;

import statusbar.StatusBarUtils;

public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
