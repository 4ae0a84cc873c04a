package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PaiPublishActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "发布动态");
    }

    @Override
    public void setAppTheme() {
    }
}
