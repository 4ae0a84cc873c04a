/*
 * Shows only a plain screen titled "新话题", built by SimpleScreen, with no other behaviour.
 */
package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PaiNewTopicActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "新话题");
    }

    @Override
    public void setAppTheme() {
    }
}
