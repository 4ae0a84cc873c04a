package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PaiMyTopicActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "我的话题", "uid");
    }

    @Override
    public void setAppTheme() {
    }
}
