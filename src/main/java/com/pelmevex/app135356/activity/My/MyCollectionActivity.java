/*
 * Shows the signed-in user's collections, switching one container between an all-items fragment
 * and a folders fragment via two tab labels. Logged-out users are sent to login and this activity
 * finishes without inflating its layout, so the bound views stay null. A third label opens a
 * dialog for creating a new collection folder.
 */
package com.pelmevex.app135356.activity.My;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.fragment.CollectFolderFragment;
import com.pelmevex.app135356.activity.My.fragment.MyCollectFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.dialog.collect.NewCollectorFolderDialog;

import session.UserSession;

public class MyCollectionActivity extends BaseActivity {

    public static final String TAG = "MyCollectionActivity";
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.coll_title)
    TextView collTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_folder)
    TextView tvFolder;
    @BindView(R.id.tv_new_collect)
    TextView tvNewCollect;
    public MyCollectFragment myCollectFragment;//所有收藏
    public CollectFolderFragment collectFolderFragment;//收藏夹文件夹

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

        //检查有没有登录
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            setupViews();
        }

    }

    private void setupViews() {
        setContentView(R.layout.activity_personal_collection);
        myCollectFragment = new MyCollectFragment();
        // The all-items fragment is created and shown first, so it is the default tab.
        loadRootFragment(R.id.fragment_container, myCollectFragment);
        setSlideBack();

        // Must follow setContentView: ButterKnife looks the annotated views up in the inflated
        // layout and would throw on a missing id.
        ButterKnife.bind(this);

        collTitle.setText("我的收藏");
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setUniversalTitle(collTitle);

        // Each tab tap paints the tapped label blue and the other dark grey, then loads that tab's
        // fragment as root.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFolder.setTextColor(Color.parseColor("#222222"));
                tvAll.setTextColor(Color.parseColor("#ff4b8dff"));
                loadRootFragment(R.id.fragment_container, myCollectFragment);
            }
        });
        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folders fragment is created on first tap and reused after, so switching back
                // keeps the same instance.
                if (collectFolderFragment == null) {
                    collectFolderFragment = new CollectFolderFragment();
                }
                tvAll.setTextColor(Color.parseColor("#222222"));

                tvFolder.setTextColor(Color.parseColor("#ff4b8dff"));
                loadRootFragment(R.id.fragment_container, collectFolderFragment);
            }
        });
        tvNewCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewCollectorFolderDialog(contextOf(MyCollectionActivity.this), null).show();
            }
        });
    }

    /**
     * Static accessor for the base class's context field, used from the anonymous listener.
     */
    public static Context contextOf(MyCollectionActivity activity) {
        return activity.mContext;
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

}
