package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class SelectTypeActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "选择分类", "fname", "fid", "sortid");
    }

    @Override
    public void setAppTheme() {
    }
}
