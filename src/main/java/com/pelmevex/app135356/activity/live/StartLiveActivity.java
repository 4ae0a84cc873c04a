package com.pelmevex.app135356.activity.live;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class StartLiveActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "开始直播");
    }

    @Override
    public void setAppTheme() {
    }
}
