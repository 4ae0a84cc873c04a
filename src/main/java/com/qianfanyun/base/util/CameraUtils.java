package com.qianfanyun.base.util;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

public class CameraUtils {

    /**
     * Whether the site turned on the camera for this use.
     */
    public static boolean supportsMode(CameraConfig.CAMERA_USE_MODE mode) {
        return BaseSettingUtils.getInstance().isCameraModeEnabled(mode.name().toLowerCase(java.util.Locale.US));
    }
}
