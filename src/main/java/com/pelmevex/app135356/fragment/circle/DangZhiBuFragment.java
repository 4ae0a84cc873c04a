/*
 * Loads a branch's tabs and shows them as an equal-width tab bar over one child list per tab.
 * initData either loads the tabs for the id from the arguments, or first asks getMyTribeStatus for
 * the joined branch, stores it in UserSession and then loads that branch's tabs. With no joined
 * branch it shows the empty state with the server's alert message, if there is one.
 * ColumnTabsCallback fills the shared tabs list, then showTabs builds the bar and opens tab 0.
 * Child lists are made on first use and kept in the child FragmentManager under the tag "tab" plus
 * the position.
 */
package com.pelmevex.app135356.fragment.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.MyTribeStatusEntity;
import com.pelmevex.app135356.fragment.channel.ColumnTabsCallback;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import net.ellazo.TribeApi;
import network.ApiClient;
import retrofit2.Call;
import session.UserSession;

/**
 * A branch (tribe) page: the branch's tabs (from its first tab's answer) over the list of the chosen
 * tab. Opened without an id it shows the branch the user has joined.
 */
public class DangZhiBuFragment extends BaseHomeFragment {

    /**
     * Text colours of unselected and selected tabs.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#222222");

    /**
     * 0 means the joined branch is looked up; it is read from the arguments in init and replaced
     * by the joined branch once that is known.
     */
    public int tribeId;
    /**
     * Filled by ColumnTabsCallback, which leaves at least one tab after a successful answer.
     */
    public final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs = new ArrayList<>();
    /**
     * -1 until showTab has run; onTabReselected ignores taps until then.
     */
    public int currentTab = -1;
    private LinearLayout tabBar;

    /**
     * Id 0 makes the page look up the branch the user has joined.
     */
    public static DangZhiBuFragment newInstance(boolean isInMaintab) {
        return newInstanceWithId(0, isInMaintab);
    }

    public static DangZhiBuFragment newInstanceWithId(int tid, boolean isInMaintab) {
        Bundle arguments = new Bundle();
        arguments.putInt("tribe_id", tid);
        arguments.putBoolean("isInMaintab", isInMaintab);
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void init() {
        tabBar = rootView.findViewById(R.id.ll_channel_tabs);
        // Missing arguments give 0, the joined-branch path.
        tribeId = getArguments() == null ? 0 : getArguments().getInt("tribe_id");
    }

    @Override
    public void initData() {
        // The loading view stays up until the tabs arrive or a request fails.
        mLoadingView.showLoading(false);
        if (tribeId > 0) {
            loadTabs();
        } else {
            loadMyTribe();
        }
    }

    private void loadMyTribe() {
        ApiClient.getInstance().create(TribeApi.class).getMyTribeStatus().enqueue(new ApiCallback<BaseEntity<MyTribeStatusEntity>>() {
            @Override
            public void onSuc(BaseEntity<MyTribeStatusEntity> entity) {
                MyTribeStatusEntity status = entity.getData();
                // The joined branch is stored before the isAdded check, so UserSession is updated
                // even if the page is gone; missing data stores 0.
                UserSession.getInstance().setJoinedBranch(status == null ? 0 : status.tribe_id);
                if (!isAdded()) {
                    return;
                }
                if (status != null && status.tribe_id > 0) {
                    tribeId = status.tribe_id;
                    loadTabs();
                } else {
                    // Without status or its alert object, the empty state gets an empty message.
                    mLoadingView.showEmpty(status != null && status.alert_obj != null ? status.alert_obj.message : "");
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyTribeStatusEntity> entity, int ret) {
                showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<MyTribeStatusEntity>> call, Throwable t, int httpCode) {
                showFailed(httpCode);
            }
        });
    }

    private void loadTabs() {
        // ColumnTabsCallback adds the answer's tabs to this page's list and calls onTabs only
        // while the page is attached.
        ApiClient.getInstance().create(TribeApi.class).getTabData(tribeId, "0", "1", "0").enqueue(new ColumnTabsCallback(this, tabs) {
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

    /**
     * Retrying runs initData again, which repeats the joined-branch lookup while tribeId is still
     * 0.
     */
    private void showFailed(int code) {
        if (isAdded()) {
            mLoadingView.showFailed(code);
            mLoadingView.setOnFailedClickListener(v -> initData());
        }
    }

    private void showTabs() {
        // Each tab gets width 0 and weight 1, so the tabs split the bar equally: with three tabs
        // each takes a third.
        tabBar.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(tabs.get(i).getTab_name());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> showTab(position));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // A single tab, such as the untitled fallback, hides the bar and leaves only its list.
        tabBar.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        showTab(0);
    }

    /**
     * Shows the list of the tab at position, made the first time it is shown.
     */
    public void showTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every child fragment is hidden first, then the chosen one is shown, or added if it does
        // not exist yet.
        for (Fragment shown : manager.getFragments()) {
            transaction.hide(shown);
        }
        Fragment page = getTabList(position);
        if (page != null) {
            transaction.show(page);
        } else {
            // The new list gets its tab's id and the branch id.
            transaction.add(R.id.fl_content, DangZhiBuChildFragment.newInstance(tabs.get(position).getTab_id(), tribeId), "tab" + position);
        }
        // Committing at once lets getTabList find a just-added list right away; the state-loss
        // variant does not throw after the state is saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Returns null for a tab that has never been shown.
     */
    public DangZhiBuChildFragment getTabList(int position) {
        return (DangZhiBuChildFragment) getChildFragmentManager().findFragmentByTag("tab" + position);
    }

    /** Tapping the shown tab again reloads its list from the first page. */
    @Override
    public void onTabReselected() {
        // currentTab is set only by showTab, which adds that tab's list if it is missing, so the
        // lookup finds it.
        if (currentTab >= 0) {
            getTabList(currentTab).refresh();
        }
    }
}
