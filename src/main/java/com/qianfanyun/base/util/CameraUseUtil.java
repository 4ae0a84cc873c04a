package com.qianfanyun.base.util;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig;

public class CameraUseUtil {

    /**
     * Whether the camera may be offered for this use.
     */
    public static boolean canUseCamera(CameraConfig.CAMERA_USE_MODE mode) {
        return CameraUtils.supportsMode(mode);
    }
}
