package com.pelmevex.app135356.activity.redpacket;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class RedPacketDetailsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "红包详情", "pid");
    }

    @Override
    public void setAppTheme() {
    }
}
