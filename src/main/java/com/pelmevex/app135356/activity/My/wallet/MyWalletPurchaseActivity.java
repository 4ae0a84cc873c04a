package com.pelmevex.app135356.activity.My.wallet;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class MyWalletPurchaseActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "购买金币");
    }

    @Override
    public void setAppTheme() {
    }
}
