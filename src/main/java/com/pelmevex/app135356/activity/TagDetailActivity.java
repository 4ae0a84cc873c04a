/*
 * Tag screen titled 标签; with no keys passed, SimpleScreen lists every extra of the opening intent
 * as a "key: value" line.
 */
package com.pelmevex.app135356.activity;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class TagDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "标签");
    }

    @Override
    public void setAppTheme() {
    }
}
