package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.pai.TopicEntity;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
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

    /** A topic's moments: the newest first (type 1) or the most liked first (type 2). */
    @GET("side/tag-feed")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getPaiTagNewList(@Query("page") int page, @Query("tag_id") String tagId,
                                                                  @Query("type") int type);

    /** The topics: the most joined first (type 1) or the newest first (type 2). */
    @GET("side/topic-list")
    Call<TopicEntity> getTopicList(@Query("page") int page, @Query("type") int type);

    /** The topics the user uid created or follows, newest first. */
    @GET("side/my-topic-list")
    Call<TopicEntity> getMyTopicList(@Query("uid") int uid, @Query("page") int page);

    /** The hot users of the Pai tab tab_id. */
    @GET("side/hot-user-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getHotUserList(@Query("page") int page, @Query("tab_id") int tabId);

    /** The newest moments. */
    @GET("side/new-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getNewPaiList(@Query("page") int page);

    /** The newest moments of the users the signed-in user follows. */
    @GET("side/friend-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getFriendPaiList(@Query("page") int page);

    /** The moment side_id with its first page of replies, focused on reply_id when not 0. */
    @GET("side/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getPaiDetail(@Query("side_id") int sideId, @Query("reply_id") int replyId);

    @GET("side/reply-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getPaiReplyList(@Query("side_id") String sideId, @Query("page") int page,
                                                                 @Query("cursor") String cursor, @Query("order") int order);

    /** Likes the moment, or takes the like back when it is liked. */
    @POST("side/like")
    @FormUrlEncoded
    Call<BaseEntity<Void>> requestPaiLike(@Field("side_id") String sideId, @Field("support_count") int supportCount,
                                          @Field("type") int type);

    @POST("side/reply")
    @FormUrlEncoded
    Call<BaseEntity<PaiReplyCallBackEntity>> replyPai(@Field("side_id") int sideId, @Field("reply_id") int replyId,
                                                      @Field("content") String content);

    /** Collects the moment, or takes it out of the collection when it is collected. */
    @POST("side/collect")
    Call<BaseEntity<CollectResponse>> requestPaiCollect(@Query("side_id") String sideId);

    @POST("side/delete")
    Call<BaseEntity<Void>> requestPaiDelete(@Query("side_id") int sideId);

    /** Publishes the moment (its files already uploaded); answers the new moment's id. */
    @POST("side/publish")
    Call<BaseEntity<Integer>> publishPai(@Body PaiPublishPageData data);
}
