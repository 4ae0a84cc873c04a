/*
 * Shows the logged-in user's own classified posts in four tabs on a ViewPager: pending, alive,
 * unpaid and outdated. Without login it opens the login screen and closes itself. The activity
 * registers with the application bus, and onEvent relabels the tabs with counts from a
 * ClassifyCountExt. Intent extras pick the starting tab and an optional number that onResume shows
 * once in a dialog. Registration happens in initActivity or onNewIntent and is undone in
 * onDestroy.
 */
package com.pelmevex.app135356.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.classify.dialog.PublishSuccessDialog;
import com.pelmevex.app135356.classify.entity.ClassifyCountExt;
import com.pelmevex.app135356.classify.fragment.ClassifyListFragment;
import com.pelmevex.app135356.wedgit.CommonTabLayout;
import com.wangjing.dbhelper.manager.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分类界面
 */
public class MyClassifyActivity extends BaseActivity {
    private CommonTabLayout tabLayout;
    private PublishSuccessDialog publishDialog;
    /**
     * Index of the page to open, 0 to 3, matching the order of the adapter's titles.
     */
    private int tabPosition = 1;
    /**
     * A non-zero value makes the next onResume show the publish dialog with this number; it is
     * then reset to 0.
     */
    private int newRefresh;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_classify);
        // When not logged in, the activity starts login and finishes without binding views or
        // registering on the bus.
        if (!UserDataManager.getInstance().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            setSlidrCanBack();
            if (!MyApplication.getBus().isRegistered(this)) {
                MyApplication.getBus().register(this);
            }
            if (getIntent() != null) {
                // The first intent defaults to tab 1, while onNewIntent below defaults to tab 0
                // when the extra is missing.
                tabPosition = getIntent().getIntExtra("TAB_POSITION", 1);
                newRefresh = getIntent().getIntExtra("new_refresh", 0);
            }
            initViews();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (intent != null) {
            tabPosition = intent.getIntExtra("TAB_POSITION", 0);
            newRefresh = intent.getIntExtra("new_refresh", 0);
        }
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        tabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        initToolbar(toolbar, "我的分类");
        // Each call creates a fresh adapter, so its cached fragment fields start empty again.
        viewPager.setAdapter(new ClassifyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // The pager and the tab strip are both moved to the same index so they agree on the
        // selected tab.
        viewPager.setCurrentItem(tabPosition);
        tabLayout.setCurrentTab(tabPosition);
        tabLayout.setIsFirstDraw(true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is created lazily and reused. Its content is the string resource formatted
        // with newRefresh, so a value of 5 is inserted as "5".
        if (newRefresh != 0) {
            if (publishDialog == null)
                publishDialog = new PublishSuccessDialog(this);
            String title = getResources().getString(R.string.first_publish_title);
            String content = getResources().getString(R.string.first_publish_content, ""
                    + newRefresh);
            publishDialog.showInfo(title, content);
            newRefresh = 0;
            publishDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publishDialog.dismiss();
                }
            });
        }
    }

    /**
     * Rebuilds the titles in pager order 0 to 3; for example, a pending count of 3 gives "审核中(3)"
     * on the first tab. Null input leaves the titles unchanged.
     */
    public void onEvent(ClassifyCountExt classifyCountExt) {
        if (classifyCountExt != null) {
            List<String> titles = new ArrayList<>();
            titles.add("审核中(" + classifyCountExt.getPending() + ")");
            titles.add("显示中(" + classifyCountExt.getAlive() + ")");
            titles.add("未支付(" + classifyCountExt.getWaitPay() + ")");
            titles.add("已过期(" + classifyCountExt.getOutdate() + ")");
            tabLayout.setTitles(titles);
        }
    }

    class ClassifyPagerAdapter extends FragmentPagerAdapter {
        ClassifyListFragment pendingFragment;
        ClassifyListFragment aliveFragment;
        ClassifyListFragment waitPayFragment;
        ClassifyListFragment outdateFragment;
        /**
         * Initial labels with zero counts; the array length of 4 is the page count.
         */
        private String[] titles = new String[]{"审核中(0)", "显示中(0)", "未支付(0)", "已过期(0)"};

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Page index i gets a fragment whose "position" argument is i + 1: page 1 gives 2, and
         * page 0 or any index outside 1 to 3 gives the pending fragment with 1. Each fragment is
         * created once per adapter and cached in its field.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 1:
                    if (aliveFragment == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 2);
                        aliveFragment = ClassifyListFragment.newInstance(bundle);
                    }
                    fragment = aliveFragment;
                    break;
                case 2:
                    if (waitPayFragment == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 3);
                        waitPayFragment = ClassifyListFragment.newInstance(bundle);
                    }
                    fragment = waitPayFragment;
                    break;
                case 3:
                    if (outdateFragment == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 4);
                        outdateFragment = ClassifyListFragment.newInstance(bundle);
                    }
                    fragment = outdateFragment;
                    break;
                default:
                    if (pendingFragment == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 1);
                        pendingFragment = ClassifyListFragment.newInstance(bundle);
                    }
                    fragment = pendingFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * After the default handling, the fragment is removed from its manager, with commit
         * allowing state loss so it does not throw after state is saved. The cached field keeps
         * the instance, so getItem returns it again later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
            trans.remove(fragment);
            trans.commitAllowingStateLoss();
        }
    }
}
