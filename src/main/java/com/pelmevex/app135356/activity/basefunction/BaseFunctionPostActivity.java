/*
 * Shows only a titled SimpleScreen for posts and has no other behaviour; setAppTheme is empty.
 */
package com.pelmevex.app135356.activity.basefunction;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class BaseFunctionPostActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "帖子");
    }

    @Override
    public void setAppTheme() {
    }
}
