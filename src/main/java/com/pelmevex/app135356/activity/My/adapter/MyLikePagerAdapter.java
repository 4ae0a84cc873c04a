/*
 * Pages one like list per title, each a MyLikeListFragment made from its tab index. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the tab count is the
 * length of the titles array.
 */
package com.pelmevex.app135356.activity.My.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app135356.activity.My.fragment.MyLikeListFragment;

/**
 * One like list a tab, in the order of the titles.
 */
public class MyLikePagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public MyLikePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call; the position is its only argument.
        return MyLikeListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
