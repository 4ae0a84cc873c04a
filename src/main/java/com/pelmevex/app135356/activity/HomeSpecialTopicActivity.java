package com.pelmevex.app135356.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class HomeSpecialTopicActivity extends BaseActivity {

    /**
     * Set when the start ad is due while the app comes back to the foreground.
     */
    public static boolean needShowFullAd;

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "专题");
    }

    @Override
    public void setAppTheme() {
    }
}
