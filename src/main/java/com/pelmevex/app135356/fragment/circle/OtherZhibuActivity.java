/*
 * Activity whose content is a SimpleScreen with a fixed title; setAppTheme is overridden with an
 * empty body.
 */
package com.pelmevex.app135356.fragment.circle;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class OtherZhibuActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "支部");
    }

    @Override
    public void setAppTheme() {
    }
}
