/*
 * Shows a channel. The first time data is needed it asks the home service for the channel's column
 * data, which fills the tabs list, and it then builds a bar of equal-width tab labels and shows
 * the first tab. Each tab's column page is a child fragment, added under the tag "column" plus
 * position the first time and afterwards only hidden or shown, so pages keep their state across
 * switches. Once tabs exist, refreshData no longer reloads them and instead posts TagEvent and
 * ChannelEvent carrying the channel's tag, which the pages also receive through the shared
 * channelAuth.
 */
package com.pelmevex.app135356.fragment.channel;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseHomeFragment;
import com.pelmevex.app135356.fragment.home.HomeForumFragment;
import com.pelmevex.app135356.fragment.home.HomeForumHotFragment;
import com.pelmevex.app135356.fragment.home.HomeTopicFragment;
import com.pelmevex.app135356.util.ApiParamUtil;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.List;

import event.TagEvent;
import events.ChannelEvent;
import network.ApiClient;

/**
 * A channel page: the channel's column tabs (from its first column page's answer) over the column
 * page of the chosen tab. Column pages placed inside it leave the pull-to-refresh and the header to
 * the channel.
 */
public class ChannelFragment extends BaseHomeFragment {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#222222");

    /**
     * Comes from the "channel_id" argument or a parsed "cid" string, and is 0 when neither gives a
     * number.
     */
    public int channelId;
    public ChannelAuthEntity channelAuth;
    /**
     * Whether this list is empty decides if refreshData loads tabs or posts refresh events.
     */
    public final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs = new ArrayList<>();
    /**
     * Stays -1 until the first showTab call.
     */
    public int currentTab = -1;
    private LinearLayout tabBar;

    /**
     * A channel page from the arguments a home module hands over (its "cid" among them).
     */
    public static ChannelFragment newInstance(Bundle bundle, boolean isInChannelActivity) {
        // The copy keeps the caller's bundle free of the added flag.
        Bundle arguments = new Bundle(bundle);
        arguments.putBoolean("isInChannelActivity", isInChannelActivity);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ChannelFragment newInstance(int channelId, boolean isFromModule, String pageTitle, boolean isInChannelActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("isFromModule", isFromModule);
        bundle.putString("pagetitle", pageTitle);
        return newInstance(bundle, isInChannelActivity);
    }

    /**
     * True only for fragments directly inside a ChannelFragment, not for deeper descendants.
     */
    public static boolean hasChannelHeader(Fragment child) {
        return child.getParentFragment() instanceof ChannelFragment;
    }

    /**
     * Uses the same test as hasChannelHeader: the parent fragment must be a ChannelFragment.
     */
    public static boolean isRefreshHandledByChannel(Fragment child) {
        return child.getParentFragment() instanceof ChannelFragment;
    }

    public boolean isChannelShown() {
        return isResumed() && !isHidden();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initViews() {
        tabBar = pageView.findViewById(R.id.ll_channel_tabs);
        // With no arguments an empty bundle is used, which gives a channelId of 0.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        // An int "channel_id" wins. Otherwise "cid" is parsed, so " 42 " gives 42 and "abc" gives
        // 0.
        channelId = arguments.getInt("channel_id", parseInt(arguments.getString("cid")));
        channelAuth = new ChannelAuthEntity();
        // Gives a tag such as "channel_42", which is handed to every column page and used by
        // refresh events.
        channelAuth.setTag("channel_" + channelId);
    }

    private static int parseInt(String text) {
        try {
            // Null or empty text gives 0, text is trimmed before parsing, and non-numeric or
            // out-of-range text falls to the catch.
            return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void bindModule(Module module) {
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void initData() {
        // On the first call the tabs list is empty, so this loads the tabs.
        refreshData();
    }

    @Override
    public void loadData() {
    }

    /**
     * Loads the channel's tabs the first time; once they are shown, asks the shown column page to
     * reload from the top.
     */
    @Override
    public void refreshData() {
        if (tabs.isEmpty()) {
            loadTabs();
        } else {
            // Both events carry the same tag, so listeners of either kind can match this channel.
            MyApplication.getBus().post(new TagEvent(channelAuth.getTag()));
            MyApplication.getBus().post(new ChannelEvent(channelAuth.getTag()));
        }
    }

    private void loadTabs() {
        // The loading view is shown before the request, and onTabs or showFailed replace it.
        mLoadingView.showLoading(false);
        ApiClient.getInstance().create(HomeService.class)
                .getColumData(0, channelId, 1, "0", "", ApiParamUtil.INSTANCE.getParams())
                .enqueue(new ColumnTabsCallback(this, tabs) {
                    @Override
                    public void onTabs() {
                        mLoadingView.dismissLoadingView();
                        showTabs();
                    }

                    @Override
                    public void onFailed(int code) {
                        showFailed(code);
                    }
                });
    }

    private void showFailed(int code) {
        // A detached fragment shows nothing, since its views may be gone.
        if (!isAdded()) {
            return;
        }
        mLoadingView.showFailed(code);
        // A tap on the failure view retries the whole tab request.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTabs();
            }
        });
    }

    private void showTabs() {
        // Clearing first keeps a second successful load from duplicating the labels.
        tabBar.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(tabs.get(i).getTab_name());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
            // A width of 0 with weight 1 splits the bar evenly among the tabs.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // A single tab hides the bar, but its page is still shown below.
        tabBar.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        showTab(0);
    }

    /**
     * Shows the column page of the tab at position, made the first time it is shown.
     */
    public void showTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every child is hidden, the target included, and the target is then shown again, all in
        // one transaction.
        for (Fragment shown : manager.getFragments()) {
            transaction.hide(shown);
        }
        Fragment page = getColumnPage(position);
        if (page != null) {
            transaction.show(page);
        } else {
            // The tag is built from the position, so getColumnPage finds this page again by the
            // same position.
            transaction.add(R.id.fl_content, createColumnPage(tabs.get(position)), "column" + position);
        }
        // Committing now makes the page findable at once; allowing state loss lets the commit run
        // even after state was saved.
        transaction.commitNowAllowingStateLoss();
    }

    public Fragment getColumnPage(int position) {
        return getChildFragmentManager().findFragmentByTag("column" + position);
    }

    private Fragment createColumnPage(ModuleDataEntity.DataEntity.ExtEntity.Tabs tab) {
        // A null type becomes empty and so falls to the default forum page.
        String type = tab.getType() == null ? "" : tab.getType();
        switch (type) {
            case "hot":
                // Every kind of page gets the tab id, the channel id, true and the shared
                // channelAuth, differing only in class.
                return HomeForumHotFragment.newInstance(tab.getTab_id(), channelId, true, channelAuth);
            case "topic":
                return HomeTopicFragment.newInstance(tab.getTab_id(), channelId, true, channelAuth);
            default:
                return HomeForumFragment.newInstance(tab.getTab_id(), channelId, true, channelAuth);
        }
    }
}
