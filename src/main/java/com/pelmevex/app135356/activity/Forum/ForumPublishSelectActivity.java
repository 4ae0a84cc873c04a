package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class ForumPublishSelectActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "选择版块", "fid", "has_classify");
    }

    @Override
    public void setAppTheme() {
    }
}
