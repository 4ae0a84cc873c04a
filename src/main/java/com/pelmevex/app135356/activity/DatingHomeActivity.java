package com.pelmevex.app135356.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * A user's dating home page, opened from the dating lists with the user's "user_id".
 */
public class DatingHomeActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "交友主页", "user_id");
    }

    @Override
    public void setAppTheme() {
    }
}
