/*
 * Builds its views in code: onCreateView returns an empty FrameLayout, and each onResume compares
 * the login state with the one last shown, rebuilding the contents only when it differs and
 * otherwise asking the pager adapter to refresh. showPages and showNotices each put up one mode
 * and null the other mode's adapter, so at most one of the two public adapters is set at a time.
 */
package com.pelmevex.app135356.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app135356.fragment.chat.adapter.ChatPagerAdapter;
import com.pelmevex.app135356.fragment.chat.adapter.NoLoginChatHistoryAdapter;

import session.UserSession;

/**
 * The message tab. A logged-in user gets two pages, contacts and conversations (shown first); a
 * guest gets the site's notice entries, which ask for a login. The page follows the login state
 * each time the tab is shown.
 */
public class ChatFragment extends BaseHomeFragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_TITLE = "title";

    private FrameLayout content;
    /**
     * Null until the first onResume, so the first resume always builds the contents; afterwards it
     * holds the state they were built for.
     */
    private Boolean shownLoggedIn;
    public ChatPagerAdapter pagerAdapter;
    public NoLoginChatHistoryAdapter noLoginAdapter;

    /** The page builds its own views. */
    @Override
    public int getLayoutId() {
        // 0 because onCreateView is overridden and no layout is inflated.
        return 0;
    }

    public static ChatFragment newInstance(int type, String title) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        // Stored as arguments so they survive the fragment being recreated.
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content = new FrameLayout(inflater.getContext());
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean loggedIn = UserSession.getInstance().isLogin();
        // Example: built as a guest (false), then resumed after a login (true); the states differ,
        // so the notices are replaced by the pages.
        if (shownLoggedIn == null || shownLoggedIn != loggedIn) {
            shownLoggedIn = loggedIn;
            // Cleared first so the old mode's views never stay under the new ones.
            content.removeAllViews();
            if (loggedIn) {
                showPages(content.getContext());
            } else {
                showNotices(content.getContext());
            }
        } else if (pagerAdapter != null) {
            pagerAdapter.refreshHistory();
        }
    }

    private void showPages(Context context) {
        LinearLayout pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(context);
        ViewPager pager = new ViewPager(context);
        // The pager's fragments are attached to it by view id, so it needs an id before the
        // adapter is set.
        pager.setId(View.generateViewId());
        pages.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the pager fill all space under the tabs.
        pages.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(pages);
        pagerAdapter = new ChatPagerAdapter(getChildFragmentManager(), new String[]{"联系人", "消息"});
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);
        // Opens on index 1, the conversations, with the contacts at index 0.
        pager.setCurrentItem(1);
        // Cleared so the guest adapter is not kept once the pages are up.
        noLoginAdapter = null;
    }

    private void showNotices(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        noLoginAdapter = new NoLoginChatHistoryAdapter(context);
        list.setAdapter(noLoginAdapter);
        content.addView(list);
        noLoginAdapter.updateConversations(null);
        // Cleared so onResume will not refresh a pager that is no longer shown.
        pagerAdapter = null;
    }
}
