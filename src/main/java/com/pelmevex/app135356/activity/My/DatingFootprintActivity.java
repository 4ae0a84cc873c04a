package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class DatingFootprintActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "谁看过我");
    }

    @Override
    public void setAppTheme() {
    }
}
