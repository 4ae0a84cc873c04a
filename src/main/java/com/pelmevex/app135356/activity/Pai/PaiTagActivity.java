/*
 * Two fragments are made from "tag_id", and a two-page FragmentPagerAdapter serves them, with the
 * tabs following the pager. The activity's one pull-to-refresh layout calls refresh() on whichever
 * fragment the pager currently shows. setRefeshing lets other code start or stop that shared
 * spinner.
 */
package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.pai.Pai_Topic_HotFragment;
import com.pelmevex.app135356.fragment.pai.Pai_Topic_NewFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A topic (extra "tag_id"): its newest and its hottest moments, one tab each; pulling down reloads
 * the shown tab.
 */
public class PaiTagActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private Pai_Topic_NewFragment newFragment;
    private Pai_Topic_HotFragment hotFragment;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_tag);
        setSlideBack();
        String tagId = getIntent().getStringExtra("tag_id");
        setBaseBackToolbar((Toolbar) findViewById(R.id.toolbar), "话题");
        newFragment = Pai_Topic_NewFragment.newInstance(tagId);
        hotFragment = Pai_Topic_HotFragment.newInstance(tagId);
        final ViewPager pager = findViewById(R.id.viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        pager.setOffscreenPageLimit(2);
        // With this behaviour, the pager sends setUserVisibleHint calls to the fragments as the
        // shown tab changes.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? newFragment : hotFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the fragment manager can hand back restored fragments instead
                // of the ones made in init. Storing what is actually instantiated keeps refresh()
                // aimed at the fragments on screen.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    newFragment = (Pai_Topic_NewFragment) item;
                } else {
                    hotFragment = (Pai_Topic_HotFragment) item;
                }
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "最新" : "最热";
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
        refreshLayout = findViewById(R.id.swiperefreshlayout);
        refreshLayout.setOnRefreshListener(() -> {
            // Page 0 is the newest tab and page 1 is the hottest.
            if (pager.getCurrentItem() == 0) {
                newFragment.refresh();
            } else {
                hotFragment.refresh();
            }
        });
    }

    @Override
    public void setAppTheme() {
    }

    public void setRefeshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }
}
