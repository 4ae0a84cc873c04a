/*
 * Shows a three-tab screen of like lists, pairing a TabLayout with a PaiViewPager fed by
 * MyLikePagerAdapter and the fixed titles array. Views are looked up with findViewById, and the
 * ButterKnife unbinder created in init is released in onDestroy.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.adapter.MyLikePagerAdapter;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.wedgit.PaiViewPager;

/**
 * 我的喜欢
 */
public class MyLikeActiivty extends BaseActivity {


    private TabLayout tabLayout;
    private PaiViewPager viewPager;
    private Toolbar toolbar;
    private ImageView finishIcon;
    private MyLikePagerAdapter pagerAdapter;
    private Unbinder unbinder;
    private final String[] titles = {"喜欢我的","我喜欢的","相互喜欢"};
    private int currentPosition = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_like);
        unbinder = ButterKnife.bind(this);

        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (PaiViewPager)findViewById(R.id.viewpager);
        toolbar = (Toolbar)findViewById(R.id.tool_bar);
        finishIcon = (ImageView)findViewById(R.id.iv_finish);
        toolbar.setContentInsetsAbsolute(0,0);
        setSlidrCanBack();

        // A limit of 3 keeps up to three pages on each side of the current one alive, so switching
        // between the three tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MyLikePagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the selected page index, which starts at 0 for the first tab.
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        finishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLikeActiivty.this.finish();
            }
        });
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in init.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, just as the finish icon does.
        finish();
    }
}
