package com.pelmevex.app135356.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class ChannelActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "栏目");
    }

    @Override
    public void setAppTheme() {
    }
}
