/*
 * Builds the settings screen in code. SimpleScreen.show creates the root layout without extras,
 * and row adds one button per settings screen in the order listed. Each button starts its screen
 * by class with a plain Intent, so none of these screens receives any extras.
 */
package com.pelmevex.app135356.activity.Setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.activity.Setting.young.GuardianInfoActivity;
import com.pelmevex.app135356.activity.Setting.young.SetYoungModePasswordActivity;
import com.pelmevex.app135356.activity.Setting.young.VerifyGuardianInfoActivity;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The settings screen of the "my" page's settings entrance (link host setting): a row for each settings screen that
 * nothing else opens, each opening it.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "设置", SimpleScreen.NO_EXTRAS);
        row(root, "账号管理", ManagerAccountActivity.class);
        row(root, "修改密码", ChangePasswordActivity.class);
        row(root, "注销账号", AccountLogoutActivity.class);
        row(root, "深色模式", DarkThemeActivity.class);
        row(root, "长辈模式", SettingOlderModeActivity.class);
        row(root, "打赏设置", SettingRewardActivity.class);
        row(root, "视频设置", SettingVideoActivity.class);
        row(root, "说明", ExplainActivity.class);
        row(root, "设置青少年模式密码", SetYoungModePasswordActivity.class);
        row(root, "监护人信息", GuardianInfoActivity.class);
        row(root, "验证监护人信息", VerifyGuardianInfoActivity.class);
    }

    /**
     * Each tap builds a new Intent, so every tap opens another instance of the chosen screen.
     */
    private void row(LinearLayout root, String title, Class<? extends Activity> screen) {
        SimpleScreen.addButton(root, title, v -> startActivity(new Intent(this, screen)));
    }

    @Override
    public void setAppTheme() {
    }
}
