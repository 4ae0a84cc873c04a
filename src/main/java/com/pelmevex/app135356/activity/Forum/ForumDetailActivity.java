package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A board's details, as the head of the older board screen opens it: its name and id.
 */
public class ForumDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        SimpleScreen.show(this, title == null ? "" : title, ForumListActivity.FID);
    }

    @Override
    public void setAppTheme() {
    }
}
