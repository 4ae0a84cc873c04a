package com.pelmevex.app135356.activity.My.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The header of a personal home: the top modules, then the head modules of the profile. Changes
 * made on other screens (follow state, nickname, remark, single values) are kept here and
 * redraw the header.
 */
public class UserHeaderDelegateAdapter extends BaseQfDelegateAdapter {

    public ScrollableLayout scrollableLayout;
    public boolean isAnonymous;
    public CompanyActivityEntity.DataEntity data;
    public int followState;
    public String nickname;
    public String remarkName;
    public String avatarUrl;
    public Map<String, String> values = new HashMap<>();

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
            ScrollableLayout scrollableLayout, boolean isAnonymous) {
        super(context, pool, layoutManager);
        this.scrollableLayout = scrollableLayout;
        this.isAnonymous = isAnonymous;
    }

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
            boolean isAnonymous) {
        this(context, pool, layoutManager, null, isAnonymous);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
    }

    public void setData(CompanyActivityEntity.DataEntity data) {
        this.data = data;
        List<ModuleItemEntity> items = new ArrayList<>();
        if (data.getTop() != null) {
            items.addAll(data.getTop());
        }
        if (data.getHead() != null) {
            items.addAll(data.getHead());
        }
        cleanData();
        addData(items);
    }

    public void updateHeaderData(CompanyActivityEntity.DataEntity data) {
        setData(data);
    }

    public void refresh() {
        if (data != null) {
            setData(data);
        }
    }

    public void updateFollowState(int followState) {
        this.followState = followState;
        notifyDataSetChanged();
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyDataSetChanged();
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
        notifyDataSetChanged();
    }

    public void updateItem(String key, String value) {
        values.put(key, value);
        notifyDataSetChanged();
    }

    public void setUserName(String userName) {
        setNickname(userName);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyDataSetChanged();
    }

    public void refreshData() {
        refresh();
    }

    /**
     * Drops the changes kept since the data was set and redraws the header from the data.
     */
    public void reset() {
        followState = 0;
        nickname = null;
        remarkName = null;
        avatarUrl = null;
        values.clear();
        refresh();
    }
}
