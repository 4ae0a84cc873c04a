/*
 * Makes one TabPageFragment per forum tab for a view pager, handing each the board id, the type
 * and sort filters, and its own tab id and name as arguments. A page registers on the app bus when
 * its view is created and loads its threads from the forum index service at once, rebuilding a
 * vertical list of title lines from the answer. refreshPage never touches a page directly: it
 * posts a refresh request carrying a tab id, and each page compares that id with its own argument
 * before reloading. When a request's callback finishes, onAfter posts a RefreshDoneEvent on the
 * bus.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.util.NavigationHelper;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

import callback.ApiCallback;
import event.RefreshDoneEvent;
import event.RefreshRequestEvent;
import network.ApiClient;

/**
 * One page per tab of a forum board. Every page carries the board id, the type and sort filters
 * and its tab id.
 */
public class ForumPlatePagerAdapter extends FragmentStatePagerAdapter {

    private final String fid;
    private final int typeId;
    private final int sortId;
    /**
     * Kept as passed in; page count and titles read it on every call, so it must not change
     * without the pager being told.
     */
    private final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;

    public ForumPlatePagerAdapter(FragmentManager fm, String fid, int typeId,
            List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs, int sortId) {
        super(fm);
        this.fid = fid;
        this.typeId = typeId;
        this.tabs = tabs;
        this.sortId = sortId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount; any other position would make List.get
        // throw.
        ModuleDataEntity.DataEntity.ExtEntity.Tabs tab = tabs.get(position);
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putInt("type_id", typeId);
        args.putInt("sort_id", sortId);
        // The tab id is both a filter of the request and the key that refresh events are matched
        // against.
        args.putInt("tab_id", tab.getTab_id());
        args.putString("tab_name", tab.getTab_name());
        TabPageFragment fragment = new TabPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTab_name();
    }

    /**
     * Pages reload through the bus: the page of the tab with this id answers the request.
     */
    public void refreshPage(int position) {
        // Positions outside the tab list are ignored, and then no event is posted at all.
        if (position >= 0 && position < tabs.size()) {
            // Every registered page receives the event, but only pages whose tab_id argument
            // equals this id reload. Two tabs sharing an id would both reload.
            MyApplication.getBus().post(new RefreshRequestEvent(tabs.get(position).getTab_id()));
        }
    }

    /**
     * A tab's threads, as the board index lists them for that tab (orderby = tab id): one line per
     * thread, opening its link through the app's router.
     */
    public static class TabPageFragment extends Fragment {
        /**
         * Set in onCreateView and null before that, which is why the response handler checks it.
         */
        private LinearLayout list;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(inflater.getContext());
            scroll.addView(list);
            // Registering here and unregistering in onDestroyView ties refresh events to the time
            // the page has a view.
            MyApplication.getBus().register(this);
            // Each new view loads its threads, so a page the pager recreates fetches them again.
            load();
            return scroll;
        }

        @Override
        public void onDestroyView() {
            MyApplication.getBus().unregister(this);
            super.onDestroyView();
        }

        /**
         * requireArguments throws when no arguments are set, but getItem always sets them before a
         * page is returned.
         */
        public void onEventMainThread(RefreshRequestEvent event) {
            if (event.tabId == requireArguments().getInt("tab_id")) {
                load();
            }
        }

        private void load() {
            Bundle args = requireArguments();
            // All filters come from the arguments bundle, so a reload repeats the same request.
            ApiClient.getInstance().create(ForumService.class)
                    .getForumPlateIndex(1, args.getInt("type_id"), args.getString("fid"), args.getInt("tab_id"), args.getInt("sort_id"), null)
                    .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                        @Override
                        public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                            // With no view or no feed in the answer, the current lines are left as
                            // they are.
                            if (list == null || response.getData() == null || response.getData().getFeed() == null) {
                                return;
                            }
                            // Old lines are removed first, so a reload replaces the list instead
                            // of appending to it.
                            list.removeAllViews();
                            for (ModuleItemEntity item : response.getData().getFeed()) {
                                // Each item's data is converted by fastjson and must come out as a
                                // JSON object, or the cast fails.
                                final JSONObject thread = (JSONObject) JSON.toJSON(item.getData());
                                TextView line = new TextView(list.getContext());
                                // getString gives null for a missing title, and the line then
                                // shows empty.
                                line.setText(thread.getString("title"));
                                line.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NavigationHelper.openUrl(v.getContext(), thread.getString("direct"), null);
                                    }
                                });
                                list.addView(line);
                            }
                        }

                        @Override
                        public void onAfter() {
                            // The done event carries no tab id, so a listener cannot tell which
                            // page finished.
                            MyApplication.getBus().post(new RefreshDoneEvent());
                        }
                    });
        }
    }
}
