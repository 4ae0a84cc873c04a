package com.pelmevex.app135356.activity.coupon;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class CouponDesActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "优惠券详情", "coupon_id");
    }

    @Override
    public void setAppTheme() {
    }
}
