package com.qianfanyun.base.wedgit.expression.service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's collected expressions (big smiles).
 */
public interface SmileDataApi {

    /** Whether the expression at url is collected: status 1 collected, 0 not. */
    @FormUrlEncoded
    @POST("expression/collect-status")
    Call<BaseEntity<ExpressionCollectionState>> collectStatus(@Field("url") String url);

    @FormUrlEncoded
    @POST("expression/collect")
    Call<BaseEntity<EveryBigSmileExpression>> collect(@Field("url") String url);
}
