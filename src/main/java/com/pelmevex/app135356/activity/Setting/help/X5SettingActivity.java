/*
 * X5 kernel settings screen; SimpleScreen shows the title and, since no keys are given, every
 * extra the intent carries.
 */
package com.pelmevex.app135356.activity.Setting.help;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class X5SettingActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "X5内核设置");
    }

    @Override
    public void setAppTheme() {
    }
}
