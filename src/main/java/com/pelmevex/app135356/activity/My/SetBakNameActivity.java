/*
 * Builds its whole screen with one SimpleScreen.show call, passing the title "设置备注" and three key
 * strings; setAppTheme is an empty override.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class SetBakNameActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "设置备注", "user_name", "user_id", "first_enter");
    }

    @Override
    public void setAppTheme() {
    }
}
