/*
 * Builds the forum page in code: a centred title, a TabLayout and a ViewPager that fills the
 * remaining height. The pager's adapter creates one child fragment per tab and passes it its sort
 * order under "SELECT_ORDER". TITLES and ORDERS are parallel arrays indexed by pager position. The
 * pager's view id is generated once and saved in the instance state, so after re-creation the
 * restored child pages are matched to the same container id.
 */
package com.pelmevex.app135356.fragment.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The custom forum page: its title (argument "pagettitle", else "top_tab_name"), then the threads of every
 * board under three tabs: 24-hour hot, latest publish and latest reply.
 */
public class ForumCustomFragment extends Fragment {

    /**
     * Tab titles. Index i pairs with ORDERS[i] and with the page class chosen in getItem, so both
     * arrays and that chain must keep the same length and order.
     */
    private static final String[] TITLES = {"24小时热门", "最新发表", "最新回复"};
    private static final String[] ORDERS = {"hits", "dateline", "lastpost"};
    private static final String KEY_PAGER_ID = "pager_id";

    /**
     * Pager view id; 0 means none has been assigned yet.
     */
    private int pagerId;

    public static ForumCustomFragment newInstance(Bundle bundle) {
        ForumCustomFragment fragment = new ForumCustomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        String pageTitle = args.getString("pagettitle");
        title.setText(TextUtils.isEmpty(pageTitle) ? args.getString("top_tab_name") : pageTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(android.view.Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TabLayout tabs = new TabLayout(inflater.getContext());
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewPager pager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter names its pages after the pager's view id, so reusing the saved id
        // lets restored pages reattach instead of being created again.
        if (pagerId == 0 && savedInstanceState != null) {
            pagerId = savedInstanceState.getInt(KEY_PAGER_ID);
        }
        if (pagerId == 0) {
            pagerId = View.generateViewId();
        }
        pager.setId(pagerId);
        // With three pages, a limit of 2 on each side keeps every page alive once it has been
        // created.
        pager.setOffscreenPageLimit(2);
        // Only the page on screen is resumed; the other pages stay at most started.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the 24-hour hot page with "hits", 1 gives latest publish with
                // "dateline", and any other position gives latest reply with "lastpost".
                Fragment page = position == 0 ? new Forum24HotFragment()
                        : position == 1 ? new ForumLatestPublishFragment() : new ForumLatestReplyFragment();
                Bundle pageArgs = new Bundle();
                pageArgs.putString("SELECT_ORDER", ORDERS[position]);
                page.setArguments(pageArgs);
                return page;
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
        tabs.setupWithViewPager(pager);
        // A height of 0 with weight 1 makes the pager take all the height left below the title and
        // the tabs.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGER_ID, pagerId);
    }
}
