/*
 * Screen whose whole setup is one SimpleScreen.show call with this activity and the text 短视频;
 * setAppTheme does nothing.
 */
package com.pelmevex.app135356.activity.pangolin;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PangolinFullVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "短视频");
    }

    @Override
    public void setAppTheme() {
    }
}
