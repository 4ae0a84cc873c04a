/*
 * Shows the items collected into one favorites folder: the toolbar title comes from the
 * "favorite_name" extra, and a MyCollectFragment built for the folder id fills the fragment
 * container.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.fragment.MyCollectFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * 收藏夹: the collected items of folder "favorite_id", under its name "favorite_name".
 */
public class CollectFolderItemsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect_folder_items);
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), getIntent().getStringExtra("favorite_name"));
        // replace rather than add, so a container that already holds a fragment ends up with just
        // this one; a missing "favorite_id" extra gives folder 0.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MyCollectFragment.ofFolder(getIntent().getIntExtra("favorite_id", 0)))
                .commit();
    }

    @Override
    public void setAppTheme() {
    }
}
