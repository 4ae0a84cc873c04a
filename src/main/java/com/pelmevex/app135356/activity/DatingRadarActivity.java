/*
 * Hands the whole screen to SimpleScreen.show with the label "遇见雷达" and no intent key. The
 * setAppTheme override does nothing.
 */
package com.pelmevex.app135356.activity;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class DatingRadarActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "遇见雷达");
    }

    @Override
    public void setAppTheme() {
    }
}
