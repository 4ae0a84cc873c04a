package com.pelmevex.app135356.activity.My.wallet;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;


/**
 * 余额充值: the amount typed becomes a recharge order (limited to the "pay_type" the wallet chose, 0 any way),
 * whose payment the pay screen takes.
 */
public class MyWalletRechargeActivity extends BaseActivity {

    /** The order type a balance recharge is created with. */
    public static final int ORDER_TYPE_RECHARGE = 1;

    private EditText amountView;
    private Button nextButton;

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayout root = SimpleScreen.show(this, "余额充值", SimpleScreen.NO_EXTRAS);
        amountView = new EditText(this);
        amountView.setHint("请输入充值金额");
        amountView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        root.addView(amountView);
        nextButton = SimpleScreen.addButton(root, "充值", v -> createOrder());
    }

    /** The amount typed with two decimals, null when it is empty or not above zero. */
    private String amount() {
        String text = amountView.getText().toString().trim();
        try {
            BigDecimal amount = new BigDecimal(text).setScale(2, RoundingMode.DOWN);
            return amount.signum() > 0 ? amount.toPlainString() : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void createOrder() {
        String amount = amount();
        if (amount == null) {
            Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        PayActivity.payNewOrder(mContext, ORDER_TYPE_RECHARGE, amount, getIntent().getIntExtra("pay_type", 0), nextButton);
    }

    @Override
    public void setAppTheme() {
    }
}
