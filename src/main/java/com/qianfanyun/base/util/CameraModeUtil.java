package com.qianfanyun.base.util;

import com.qianfanyun.base.business.photo.CameraConfig;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

public class CameraModeUtil {

    /**
     * Whether the site turned on the camera for this use.
     */
    public static boolean isModeEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        return BaseSettingUtils.getInstance().isCameraModeEnabled(mode.name().toLowerCase(java.util.Locale.US));
    }
}
