package com.pelmevex.app135356.activity.photo;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class PhotoSeeAndSaveChatActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "查看大图");
    }

    @Override
    public void setAppTheme() {
    }
}
