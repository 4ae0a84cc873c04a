package com.pelmevex.app135356.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app135356.activity.guide.GuideAdapter;
import com.qianfanyun.base.base.BaseActivity;

/**
 * First-run guide: the two pages of GuideAdapter in a pager. The last page opens the main screen
 * itself.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        setContentView(viewPager);
        viewPager.setAdapter(new GuideAdapter(getSupportFragmentManager()));
    }

    @Override
    public void setAppTheme() {
    }
}
