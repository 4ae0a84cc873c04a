package com.qianfanyun.base.util;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import prefs.SpUtils;

/**
 * Puts the base library's shared state in its start values (the application calls it once, as it is created): the default text
 * scale, no cached base settings, and the privacy consent the user gave in an earlier run.
 */
public class QfBaseInitializer {

    public static synchronized void init() {
        FontScaleUtils.setFontScale(1.0f);
        BaseSettingUtils.getInstance().clear();
        BaseSettingUtils.privacyAgreed = SpUtils.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false);
    }
}
