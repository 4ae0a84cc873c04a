/*
 * Shows one ForumCustomFragment in fl_container, handing it a tab name from the forumname query
 * parameter of a VIEW intent's URI, or the fixed default otherwise, plus the pagettitle value read
 * from the scheme.
 */
package com.pelmevex.app135356.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.forum.ForumCustomFragment;
import com.qianfanyun.base.base.BaseActivity;

public class ForumCustomActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_custom);

        // 设置侧滑返回
        setSlideBack();

        String fid = "社区";
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // When the URI has no forumname parameter, Uri.getQueryParameter returns null, so
                // fid becomes null and the default is lost.
                fid = uri.getQueryParameter("forumname");
            }
        }

        // 构建传给版块页面的参数
        Bundle bundle = new Bundle();
        bundle.putString("top_tab_name", fid);
        // Tells the fragment it is hosted by this activity.
        bundle.putBoolean("fromActivity", true);
        bundle.putString("pagettitle", getValueFromScheme("pagettitle"));
        loadRootFragment(R.id.fl_container, ForumCustomFragment.newInstance(bundle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setAppTheme() {
    }


}
