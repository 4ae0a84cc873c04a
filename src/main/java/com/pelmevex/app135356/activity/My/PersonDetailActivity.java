package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PersonDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "个人信息", "detail");
    }

    @Override
    public void setAppTheme() {
    }
}
