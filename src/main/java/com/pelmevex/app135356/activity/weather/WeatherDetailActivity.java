/*
 * Opens a screen built entirely by SimpleScreen.show with the text 天气详情; setAppTheme leaves the
 * theme unchanged.
 */
package com.pelmevex.app135356.activity.weather;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class WeatherDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "天气详情");
    }

    @Override
    public void setAppTheme() {
    }
}
