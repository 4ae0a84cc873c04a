/*
 * Wallet screen with two pay buttons. Each opens MyWalletRechargeActivity with the "pay_type"
 * extra set to 1 for btn_pay or 2 for btn_pay_wx. The recharge screen passes that value on as its
 * order's allowed pay type.
 */
package com.pelmevex.app135356.activity.My.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * The wallet: top up the balance by Alipay or WeChat, on the recharge screen with the chosen way.
 */
public class MyWalletActivity extends BaseActivity {

    /**
     * Pay type codes shared with PayActivity, which maps them to its radio buttons.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WX = 2;

    Button btn_pay;
    Button btn_pay_wx;
    Toolbar toolbar;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        setBaseBackToolbar(toolbar, "我的钱包");
        btn_pay.setOnClickListener(v -> recharge(PAY_TYPE_ALIPAY));
        btn_pay_wx.setOnClickListener(v -> recharge(PAY_TYPE_WX));
    }

    private void recharge(int payType) {
        startActivity(new Intent(mContext, MyWalletRechargeActivity.class).putExtra("pay_type", payType));
    }

    @Override
    public void setAppTheme() {
    }
}
