/*
 * Shows the gift list as a SimpleScreen titled 礼物列表, with the names target_id, author_id and
 * from_type.
 */
package com.pelmevex.app135356.activity;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class GiftListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        SimpleScreen.show(this, "礼物列表", "target_id", "author_id", "from_type");
    }

    @Override
    public void setAppTheme() {
    }
}
