package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PayMakeFriendsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "付费交友", "type", "refresh", "user_id");
    }

    @Override
    public void setAppTheme() {
    }
}
