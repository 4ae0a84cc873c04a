/*
 * Keeps the privacy switch in SpUtils under two keys: the base key on its own, and the base key
 * with the signed-in uid appended. isProtectOn reads the per-user key when someone is signed in
 * and the base key otherwise, defaulting to off. init sets the switch from that value and attaches
 * the listener for the same case.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app135356.databinding.ActivitySetPrivateInfoBinding;
import com.qianfanyun.base.base.BaseActivity;

import prefs.SpUtils;
import session.UserSession;

/** The privacy-protection switch: kept per signed-in user, or for the device when nobody is signed in. */
public class PrivateProtectActivity extends BaseActivity {

    private static final String KEY_PROTECT = "private_protect";

    private ActivitySetPrivateInfoBinding binding;

    /**
     * For example, uid 42 gives "private_protect_42".
     */
    static String userKey() {
        return KEY_PROTECT + "_" + UserSession.getInstance().getUid();
    }

    public static boolean isProtectOn() {
        String key = UserSession.getInstance().isLogin() ? userKey() : KEY_PROTECT;
        return SpUtils.getInstance().getBoolean(key, false);
    }

    /**
     * Writes the per-user key; onPrivacyAltToggleChanged below writes the shared one.
     */
    public static void onPrivacyToggleChanged(boolean on) {
        SpUtils.getInstance().putBoolean(userKey(), on);
    }

    public static void onPrivacyAltToggleChanged(boolean on) {
        SpUtils.getInstance().putBoolean(KEY_PROTECT, on);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        binding = ActivitySetPrivateInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSlideBack();
        binding.toolbar.setContentInsetsAbsolute(0, 0);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tbProtect.setToggle(isProtectOn());
        // Login is checked only once here, and the listener chosen stays for the life of this
        // screen.
        binding.tbProtect.setOnToggleChanged(UserSession.getInstance().isLogin()
                ? new PrivateProtectToggleListener() : new PrivateProtectToggleAltListener());
    }
}
