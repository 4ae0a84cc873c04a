/*
 * Opens the search screen on init by handing SimpleScreen.show this activity, a title and the
 * keyword argument, and overrides setAppTheme with an empty body.
 */
package com.pelmevex.app135356.powerfusearch.activity;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PowerfulSearchActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "搜索", "keyword");
    }

    @Override
    public void setAppTheme() {
    }
}
