package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PaiDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "动态详情", "id", "reply_id", "scenario", "pagettitle", "toComment");
    }

    @Override
    public void setAppTheme() {
    }
}
