package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class DatingalbumActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "交友相册", "data", "key", "showMenu", "canDrag", "canSelect", "isAllVisible", "isMySelf");
    }

    @Override
    public void setAppTheme() {
    }
}
