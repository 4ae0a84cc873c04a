package com.pelmevex.app135356.fragment.pai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic's hottest moments: the Pai rows, a page at a time.
 */
public class Pai_Hot_DelegateAdapter extends PaiDelegateAdapter {

    public Pai_Hot_DelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager, null);
    }

    /** Adds the moments of the page that have no row yet (the list may have shown the page already). */
    public void addData(List<ModuleItemEntity> feed, int page) {
        if (feed == null) {
            return;
        }
        List<ModuleItemEntity> missing = new ArrayList<>();
        for (ModuleItemEntity item : feed) {
            Object data = item.getData();
            JSONObject pai = data instanceof JSONObject ? (JSONObject) data : JSON.parseObject(JSON.toJSONString(data));
            if (pai == null || !hasPai(pai.getIntValue("id"))) {
                missing.add(item);
            }
        }
        if (!missing.isEmpty()) {
            addData(missing);
            notifyDataSetChanged();
        }
    }

    /** status 1: the moment sideId is liked, else not. */
    public void updateLikeStatus(int sideId, int status) {
        updateLikeState(sideId, status == 1);
    }
}
