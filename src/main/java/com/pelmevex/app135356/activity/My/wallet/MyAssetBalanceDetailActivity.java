package com.pelmevex.app135356.activity.My.wallet;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

/**
 * One bill of the asset detail, opened with its "asset_detail_id".
 */
public class MyAssetBalanceDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "账单详情", "asset_detail_id");
    }

    @Override
    public void setAppTheme() {
    }
}
