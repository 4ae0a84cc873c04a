/*
 * Shows a two-tab pager screen whose pages come from TopicSquarePagerAdapter, labelled by the
 * titles array. init sets the layout, binds views through ButterKnife, then builds the pager and
 * the close listener. Binding must come before initViewPager, because that method reads the bound
 * viewpager and tabLayout.
 */
package com.pelmevex.app135356.activity.Pai;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Pai.adapter.TopicSquarePagerAdapter;
import com.pelmevex.app135356.base.BaseActivity;

public class PaiTopicSquareActivity extends BaseActivity{

    private TopicSquarePagerAdapter adapter;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Tab labels handed to the pager adapter, in tab order.
     */
    private static final String[] titles = {"话题排行榜", "最新话题"};

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paitopicsquare);
        ButterKnife.bind(this);
        setSlidrCanBack();
        initViewPager();
        initListeners();
    }

    private void initViewPager() {
        // With two pages, a limit of 2 keeps every page alive while swiping between them.
        viewpager.setOffscreenPageLimit(2);
        adapter = new TopicSquarePagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(adapter);
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewpager);
        // Fills the tabs from the adapter again after setupWithViewPager has already linked them.
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewpager.setCurrentItem(0);
    }

    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly instead of using the default back handling.
        finish();
    }

    @Override
    protected void initData() {
        
    }


}
