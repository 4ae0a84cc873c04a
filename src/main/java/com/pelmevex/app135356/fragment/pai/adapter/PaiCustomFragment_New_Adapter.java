/*
 * Feeds PaiMomentListAdapter with pages of the newest moments, and sets the text shown when none
 * exist.
 */
package com.pelmevex.app135356.fragment.pai.adapter;

import android.content.Context;

import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import network.ApiClient;
import retrofit2.Call;

/**
 * The newest moments.
 */
public class PaiCustomFragment_New_Adapter extends PaiMomentListAdapter {

    public PaiCustomFragment_New_Adapter(Context context) {
        super(context);
    }

    @Override
    Call<BaseEntity<ModuleDataEntity.DataEntity>> request(int page) {
        // Called by the base adapter with its current page, starting at 1.
        return ApiClient.getInstance().create(PaiService.class).getNewPaiList(page);
    }

    @Override
    String emptyText() {
        return "还没有动态";
    }
}
