package com.pelmevex.app135356.fragment.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelmevex.app135356.MyApplication;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

import event.RefreshRequestEvent;

/**
 * One page per tab of a forum board. Every page carries the board id, the type and sort filters
 * and its tab id.
 */
public class ForumPlatePagerAdapter extends FragmentStatePagerAdapter {

    private final String fid;
    private final int typeId;
    private final int sortId;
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
        ModuleDataEntity.DataEntity.ExtEntity.Tabs tab = tabs.get(position);
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putInt("type_id", typeId);
        args.putInt("sort_id", sortId);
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
        if (position >= 0 && position < tabs.size()) {
            MyApplication.getBus().post(new RefreshRequestEvent(tabs.get(position).getTab_id()));
        }
    }

    public static class TabPageFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView textView = new TextView(inflater.getContext());
            textView.setText(requireArguments().getString("tab_name"));
            return textView;
        }
    }
}
