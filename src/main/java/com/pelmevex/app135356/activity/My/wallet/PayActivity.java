package com.pelmevex.app135356.activity.My.wallet;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PayActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "支付", "pay_info", "from_classify");
    }

    @Override
    public void setAppTheme() {
    }
}
