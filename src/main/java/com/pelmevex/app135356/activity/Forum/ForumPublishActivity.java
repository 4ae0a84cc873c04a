package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class ForumPublishActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "发帖", "fname", "fid", "ftheme", "type_id", "f_is_sort", "sortid", "beforeselectlist");
    }

    @Override
    public void setAppTheme() {
    }
}
