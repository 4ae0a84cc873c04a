/*
 * Hands the whole screen to SimpleScreen.show with the label "雷达" and no intent key. The
 * setAppTheme override does nothing.
 */
package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The radar of people nearby.
 */
public class RadarActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "雷达");
    }

    @Override
    public void setAppTheme() {
    }
}
