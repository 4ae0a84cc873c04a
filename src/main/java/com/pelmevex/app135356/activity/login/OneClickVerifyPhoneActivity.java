/*
 * Shows a plain titled screen through SimpleScreen, passing "comeType" as its extras argument,
 * with no other behaviour.
 */
package com.pelmevex.app135356.activity.login;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class OneClickVerifyPhoneActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "本机号码验证", "comeType");
    }

    @Override
    public void setAppTheme() {
    }
}
