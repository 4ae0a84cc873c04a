package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A service account's page, for the account in "service_id".
 */
public class ServiceDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "服务号", "service_id");
    }

    @Override
    public void setAppTheme() {
    }
}
