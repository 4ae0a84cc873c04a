package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

public class CollectFolderItemsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "收藏夹", "favorite_id", "favorite_name");
    }

    @Override
    public void setAppTheme() {
    }
}
