package com.qianfanyun.base.util;

import android.widget.Toast;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Tells whether the site asks a face authentication before this scene (0 publish a post,
 * 1 reply, 2 publish a moment or edit the profile).
 */
public class FaceAuthLimitUtil {

    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();
    public static final FaceAuthLimitUtil Companion = INSTANCE;
    public static final FaceAuthLimitUtil instance = INSTANCE;

    private FaceAuthLimitUtil() {
    }

    public boolean isFaceAuthLimited(int scene) {
        return isLimited(scene);
    }

    public static boolean isLimited(int scene) {
        if (!BaseSettingUtils.getInstance().isFaceAuthRequired(scene)) {
            return false;
        }
        Toast.makeText(ActivityUtils.getAppContext(), "请先完成人脸认证", Toast.LENGTH_SHORT).show();
        return true;
    }
}
