package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

/**
 * Today's hot topics, which the daily-topic notice opens.
 */
public class HomeHotActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "今日热门");
    }

    @Override
    public void setAppTheme() {
    }
}
