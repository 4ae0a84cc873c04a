/*
 * Retrofit calls for a video: its detail data from a cursor, a ping of the given type answered
 * with a PraiseResult, and add-exp for a video id. All go in the query string.
 */
package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VideoApiService {

    @GET("video/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> view(@Query("id") String videoId, @Query("cursor") String cursor);

    @POST("video/ping")
    Call<BaseEntity<PraiseResult>> ping(@Query("type") int type, @Query("id") int videoId);

    @POST("video/add-exp")
    Call<BaseEntity<Void>> addExp(@Query("id") int videoId);
}
