package com.pelmevex.app135356.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The modules of a paid video's detail page: the video's own modules first, then its comments.
 */
public class PayContentVideoDetailAdapter extends BaseQfDelegateAdapter {

    public String videoId;
    private final VirtualLayoutManager layoutManager;

    public PayContentVideoDetailAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, String videoId) {
        super(context, pool, layoutManager);
        this.layoutManager = layoutManager;
        this.videoId = videoId;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
    }

    public <T> void addReply(T reply) {
        notifyDataSetChanged();
    }

    /**
     * The video module is the first item; the comments start right after it.
     */
    public void scrollToComment() {
        if (getItemCount() > 1) {
            layoutManager.scrollToPositionWithOffset(1, 0);
        }
    }
}
