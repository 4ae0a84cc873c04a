package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class MyGroupActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "我的群组");
    }

    @Override
    public void setAppTheme() {
    }
}
