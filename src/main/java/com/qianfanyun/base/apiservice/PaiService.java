package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PaiService {

    @GET("side/like-participate-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> requestPaiLikeParticipateList(@Query("page") int page, @Query("side_id") String sideId);

    @GET("side/near-dynamic-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getNearDynamicList(@Query("side_id") int sideId, @Query("page") int page,
                                                                    @Query("latitude") String latitude, @Query("longitude") String longitude);

    @GET("side/video-detail-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getVideoDetailList(@Query("mode") int mode, @Query("target_type") int targetType,
                                                                    @Query("target_id") String targetId, @Query("relate_id") int relateId,
                                                                    @Query("cursor") String cursor);
}
