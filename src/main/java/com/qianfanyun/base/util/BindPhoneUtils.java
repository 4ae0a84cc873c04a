package com.qianfanyun.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import session.UserSession;

/**
 * Checks that the user has bound a phone when the site asks one for this scene.
 */
public class BindPhoneUtils {

    public static boolean checkBindPhone(Context context, int scene) {
        if (!BaseSettingUtils.getInstance().isBindPhoneRequired(scene)
                || !TextUtils.isEmpty(UserSession.getInstance().getPhone())) {
            return true;
        }
        Toast.makeText(context, "请先绑定手机号", Toast.LENGTH_SHORT).show();
        return false;
    }
}
