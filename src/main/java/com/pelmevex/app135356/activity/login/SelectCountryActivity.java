package com.pelmevex.app135356.activity.login;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class SelectCountryActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "选择国家和地区");
    }

    @Override
    public void setAppTheme() {
    }
}
