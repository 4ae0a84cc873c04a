/*
 * Shows a SimpleScreen with the video-list text. naveToActivity starts it without
 * FLAG_ACTIVITY_NEW_TASK, so the context passed should be an Activity.
 */
package com.pelmevex.app135356.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class PayVideoListActivity extends BaseActivity {

    public static void naveToActivity(Context context) {
        context.startActivity(new Intent(context, PayVideoListActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "视频列表");
    }

    @Override
    public void setAppTheme() {
    }
}
