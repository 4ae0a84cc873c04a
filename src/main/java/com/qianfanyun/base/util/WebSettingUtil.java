package com.qianfanyun.base.util;

import webview.WebviewBuilder;

public class WebSettingUtil {

    /**
     * The settings every app web page uses; text follows the app's text scale.
     */
    public static WebviewBuilder.Setting getSetting() {
        WebviewBuilder.Setting setting = new WebviewBuilder.Setting();
        setting.javaScriptEnabled = true;
        setting.domStorageEnabled = true;
        setting.textZoom = Math.round(100 * FontScaleUtils.getFontScale());
        return setting;
    }
}
