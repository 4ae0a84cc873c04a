/*
 * Supplies one PaiTopicListFragment page per title. Each page's list type is its index plus one,
 * so the titles array must list pages in the order those types expect.
 */
package com.pelmevex.app135356.activity.Pai.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app135356.fragment.pai.PaiTopicListFragment;

/**
 * The topic square's pages, one per title: the topic ranking (most joined first), then the newest topics.
 */
public class TopicSquarePagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public TopicSquarePagerAdapter(FragmentManager fragmentManager, String[] titles) {
        // Only the visible page is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Page 0 asks for list type 1 and page 1 for type 2.
        return PaiTopicListFragment.newInstance(position + 1);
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
