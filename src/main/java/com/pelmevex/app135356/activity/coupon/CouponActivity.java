/*
 * Inflates the coupon layout and loads one AllCouponFragment into its container, with the
 * fragment's arguments set first.
 */
package com.pelmevex.app135356.activity.coupon;

import android.os.Bundle;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.coupon.AllCouponFragment;
import com.qianfanyun.base.base.BaseActivity;

/** 我的券: the user's coupons of every type (AllCouponFragment). */
public class CouponActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        Bundle args = new Bundle();
        // Type 0 is what this screen passes; AllCouponFragment decides what it selects.
        args.putInt("type", 0);
        AllCouponFragment fragment = new AllCouponFragment();
        fragment.setArguments(args);
        loadRootFragment(R.id.fl_container, fragment);
    }

    @Override
    public void setAppTheme() {
    }
}
