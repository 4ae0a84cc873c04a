package com.pelmevex.app135356.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.wedgit.video.VideoCommentAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The modules of a paid video's detail page: the video's own modules first, then its comments.
 */
public class PayContentVideoDetailAdapter extends BaseQfDelegateAdapter {

    /** The module type of a comment on the video. */
    public static final int TYPE_VIDEO_REPLY = 2;

    public String videoId;
    private final VirtualLayoutManager layoutManager;

    public PayContentVideoDetailAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, String videoId) {
        super(context, pool, layoutManager);
        this.layoutManager = layoutManager;
        this.videoId = videoId;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        if (item.getType() == TYPE_VIDEO_REPLY) {
            PaiReplyEntity reply = getInfoFlowEntity(item.getData(), PaiReplyEntity.class);
            if (reply != null) {
                adapters.add(new VideoCommentAdapter(reply));
            }
        }
    }

    /** Shows a comment just sent after the comments shown. */
    public void addReply(PaiReplyCallBackEntity.PaiReplyResultEntity reply) {
        int index = getAdapters().size();
        for (int i = getAdapters().size() - 1; i >= 0; i--) {
            if (getAdapters().get(i) instanceof VideoCommentAdapter) {
                index = i + 1;
                break;
            }
        }
        getAdapters().add(index, new VideoCommentAdapter(reply.getData()));
        refreshAdapters();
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
