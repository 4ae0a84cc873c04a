/*
 * Opens a screen titled 搜索 through SimpleScreen and sets up nothing else.
 */
package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class ForumSearchActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "搜索");
    }

    @Override
    public void setAppTheme() {
    }
}
