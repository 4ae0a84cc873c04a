/*
 * Screen whose whole setup is one SimpleScreen.show call with this activity and the text 扫一扫;
 * setAppTheme does nothing.
 */
package com.pelmevex.app135356.activity.photo;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class CaptureActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "扫一扫");
    }

    @Override
    public void setAppTheme() {
    }
}
