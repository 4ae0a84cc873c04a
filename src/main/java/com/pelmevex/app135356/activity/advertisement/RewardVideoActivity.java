/*
 * Shows a SimpleScreen titled for the reward video, passing three further string arguments;
 * setAppTheme does nothing.
 */
package com.pelmevex.app135356.activity.advertisement;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class RewardVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "激励视频", "sign_type", "wap_tag", "has_preload");
    }

    @Override
    public void setAppTheme() {
    }
}
