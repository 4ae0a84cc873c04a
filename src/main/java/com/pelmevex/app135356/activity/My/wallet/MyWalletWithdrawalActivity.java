/*
 * Withdrawal screen titled 提现; through SimpleScreen it shows only the intent's "withdrawal_number"
 * extra, and only when the caller set it.
 */
package com.pelmevex.app135356.activity.My.wallet;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class MyWalletWithdrawalActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "提现", "withdrawal_number");
    }

    @Override
    public void setAppTheme() {
    }
}
