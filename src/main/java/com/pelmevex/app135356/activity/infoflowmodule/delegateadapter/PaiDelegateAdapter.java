package com.pelmevex.app135356.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.List;

/**
 * A list of Pai posts. Like, reply and delete events for a post redraw the list.
 */
public class PaiDelegateAdapter extends BaseQfDelegateAdapter {

    public FragmentManager fragmentManager;

    public PaiDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
            FragmentManager fragmentManager) {
        super(context, pool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
    }

    public void updateLikeState(int sideId, boolean like) {
        notifyDataSetChanged();
    }

    public void addReply(int sideId, PaiReplyEntity reply) {
        notifyDataSetChanged();
    }

    public void deletePai(int sideId) {
        notifyDataSetChanged();
    }
}
