package com.pelmevex.app135356.activity.coupon;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class CouponActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "我的券");
    }

    @Override
    public void setAppTheme() {
    }
}
