/*
 * Shows a plain titled screen through SimpleScreen, passing "phone" as its extras argument;
 * nothing more happens here.
 */
package com.pelmevex.app135356.activity.login;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class OneClickRegisterActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "一键注册", "phone");
    }

    @Override
    public void setAppTheme() {
    }
}
