/*
 * Pay password setup screen: a 设置支付密码 title followed by every extra of the intent, one line each.
 */
package com.pelmevex.app135356.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class VerifySetPayPwdActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "设置支付密码");
    }

    @Override
    public void setAppTheme() {
    }
}
