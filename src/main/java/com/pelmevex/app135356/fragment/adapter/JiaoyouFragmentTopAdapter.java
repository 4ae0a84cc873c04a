/*
 * Builds the delegate adapters for the dating page's top section. It adds a notice module for feed
 * items of type 2108 while the show_meet_notice setting is on (default true), and lets the page
 * remove that notice again.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.entity.home.DatingAnnouncementEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

import com.pelmevex.app135356.util.AppConfig;

/**
 * 交友页顶部Adapter
 */
public class JiaoyouFragmentTopAdapter extends BaseQfDelegateAdapter {

    public JiaoyouFragmentTopAdapter(Context mContext, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(mContext, pool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapterList, ModuleItemEntity itemData) {
        // The setting is checked for each item; when it is false, no notice adapter is created.
        if (AppConfig.getInstance().getBoolean("show_meet_notice",true)){
            // 2108: 交友公告模块
            if (itemData.getType() == 2108) {
                DatingAnnouncementEntity data = getInfoFlowEntity(itemData.getData(), DatingAnnouncementEntity.class);
                // A notice whose data fails to convert is skipped instead of added.
                if (data != null) {
                    adapterList.add(new JiaoyouFragmentNoticeAdapter(mContext, data));
                }
            }
        }
    }

    public void removeNoticeAdapter() {
        // Only the first notice adapter found is removed; nothing happens if there is none.
        List<?> noticeAdapters = findAdaptersByType(JiaoyouFragmentNoticeAdapter.class);
        if (noticeAdapters != null && noticeAdapters.size() > 0) {
            removeQfAdapter((QfModuleAdapter) noticeAdapters.get(0));
        }

    }

    public JiaoyouFragmentTopAdapter(Context mContext, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
            int unused) {
        super(mContext, pool, layoutManager);
    }
}
