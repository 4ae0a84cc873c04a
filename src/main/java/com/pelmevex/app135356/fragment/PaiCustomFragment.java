/*
 * Builds the Pai home page: a title and a three-tab pager. init takes the title from the module's
 * centre settings and falls back to the "top_tab_name" argument. It then attaches a pager adapter
 * whose tabs are labelled from TITLES and connects the pager to the tab layout.
 */
package com.pelmevex.app135356.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.pai.Pai24hActiveFragment;
import com.pelmevex.app135356.fragment.pai.PaiCustomFragment_Friend;
import com.pelmevex.app135356.fragment.pai.PaiCustomFragment_New;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * The Pai home: its title (the module's centre title, else "top_tab_name"), then the newest
 * moments, the moments of the users followed and the users active in the last 24 hours, a tab each.
 */
public class PaiCustomFragment extends BaseHomeFragment {

    /**
     * These labels fix the tab count and order, matching getItem: position 0 is newest, 1 is
     * followed, 2 is active in the last 24 hours.
     */
    private static final String[] TITLES = {"最新", "关注", "24小时活跃"};

    public static PaiCustomFragment newInstance(Bundle bundle) {
        PaiCustomFragment fragment = new PaiCustomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_custom;
    }

    @Override
    public void init() {
        TextView title = rootView.findViewById(R.id.tv_title);
        String name = getArguments() == null ? null : getArguments().getString("top_tab_name");
        // The module's centre title is used whenever the module and its centre are both set, even
        // if the title itself is empty. Only otherwise does the argument apply.
        setPageTitle(title, module != null && module.getCenter() != null ? module.getCenter().getTitle() : name);
        ViewPager pager = rootView.findViewById(R.id.viewpager);
        // A limit equal to the tab count keeps all three pages alive once created, so switching
        // tabs does not rebuild them.
        pager.setOffscreenPageLimit(TITLES.length);
        // With this behaviour only the visible tab is resumed; the other pages stay started but
        // not resumed.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return PaiCustomFragment_New.newInstance();
                }
                // Any position other than 0 and 1 yields the 24-hour page; getCount keeps
                // positions within 0 to 2.
                return position == 1 ? new PaiCustomFragment_Friend() : new Pai24hActiveFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) rootView.findViewById(R.id.tabLayout)).setupWithViewPager(pager);
    }
}
