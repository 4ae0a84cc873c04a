package com.pelmevex.app135356.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

/**
 * Asset detail: type 0 is the balance, 1 the reward coin, 2 the gold.
 */
public class MyAssetDetailActivity extends BaseActivity {

    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "资产明细", "type", "gold_name");
    }

    @Override
    public void setAppTheme() {
    }
}
