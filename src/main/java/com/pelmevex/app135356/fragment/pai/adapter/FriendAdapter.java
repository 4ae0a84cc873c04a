/*
 * Feeds PaiMomentListAdapter with pages of moments from the followed-users endpoint, and sets the
 * text shown when none exist.
 */
package com.pelmevex.app135356.fragment.pai.adapter;

import android.content.Context;

import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import network.ApiClient;
import retrofit2.Call;

/**
 * The newest moments of the users the signed-in user follows.
 */
public class FriendAdapter extends PaiMomentListAdapter {

    public FriendAdapter(Context context) {
        super(context);
    }

    @Override
    Call<BaseEntity<ModuleDataEntity.DataEntity>> request(int page) {
        // Called by the base adapter with its current page, starting at 1.
        return ApiClient.getInstance().create(PaiService.class).getFriendPaiList(page);
    }

    @Override
    String emptyText() {
        return "关注的人还没有发布动态";
    }
}
