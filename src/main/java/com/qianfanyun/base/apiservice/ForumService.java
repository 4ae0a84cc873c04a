/*
 * Retrofit calls for forum boards and threads: board lists, thread pages, collecting, pings,
 * publishing and previewing, failed drafts, board feeds and deletion. Every response is wrapped in
 * BaseEntity; the publish info and init calls return RxJava Flowables to subscribe to, the rest a
 * Call to enqueue or execute.
 */
package com.qianfanyun.base.apiservice;

import com.pelmevex.app135356.newforum.entity.ForumPreviewResultData;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.my.PublishFailDraftResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ForumService {

    @GET("forum/forums")
    Call<BaseEntity<List<ResultAllForumEntity.DataEntity.ForumsEntity>>> getAllForums();

    /**
     * queryMap adds extra query parameters beside the named ones; a null sortType is left out of
     * the URL by Retrofit.
     */
    @GET("forum/view-thread")
    Call<BaseEntity<PostData>> getWebString(@QueryMap Map<String, String> queryMap, @Query("tid") String postId,
                                            @Query("page") int page, @Query("is_topic") int isTopic,
                                            @Query("floor_start") int floorStart, @Query("load_state") int loadState,
                                            @Query("mute_content") int muteContent, @Query("sort_type") String sortType,
                                            @Query("page_start") int pageStart);

    /**
     * Same path and parameters as requestCollectThread; both POSTs carry their parameters in the
     * query string, with no body.
     */
    @POST("forum/collect-thread")
    Call<BaseEntity<CollectResponse>> requestCollectThreadNew(@Query("tid") int threadId, @Query("type") int type);

    @POST("forum/ping-thread")
    Call<BaseEntity<ThumbsUpEntity>> requestPingForum(@Query("type") int type, @Query("user_id") String userId,
                                                      @Query("tid") String postId, @Query("title") String title,
                                                      @Query("position") int position);

    /**
     * Retrofit writes each map value with toString, and a null key or value makes it throw while
     * building the request.
     */
    @GET("forum/has-open-anonymous")
    Call<BaseEntity<CheckAnonymous>> getHasOpenAnonymous(@QueryMap Map<String, Object> params);

    /**
     * add-forum and preview send the same PublishForumPageData as the body through Retrofit's
     * converter; only the path and result type differ.
     */
    @POST("forum/add-forum")
    Call<BaseEntity<ForumPublishResultData>> addForum(@Body PublishForumPageData publishForumPageData);

    @POST("forum/preview")
    Call<BaseEntity<ForumPreviewResultData>> previewForum(@Body PublishForumPageData publishForumPageData);

    @GET("forum/fail-list")
    Call<BaseEntity<PublishFailDraftResponse>> failList(@Query("page") int page);

    @GET("forum/like-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getLikeList(@Query("tid") int tid, @Query("page") int page);

    /**
     * fid and cursor are Strings; a null cursor is dropped from the URL, so only page is sent for
     * paging.
     */
    @GET("forum/forum-plate-index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumPlateIndex(@Query("page") int page, @Query("typeid") int typeId,
                                                                    @Query("fid") String fid, @Query("orderby") int orderBy,
                                                                    @Query("sortid") int sortId, @Query("cursor") String cursor);

    /**
     * Two overloads of one path: Java picks by argument count, and only the second sends tid.
     */
    @GET("forum/publish-info")
    Flowable<BaseEntity<PublishForumPageData>> publishInfoRx(@Query("publish_id") int publishId);

    @GET("forum/publish-info")
    Flowable<BaseEntity<PublishForumPageData>> publishInfoRx(@Query("publish_id") int publishId, @Query("tid") int tid);

    @GET("forum/publish-init")
    Flowable<BaseEntity<PublishInitConfig>> publishInitRx(@Query("fid") int fid, @Query("sid") int sid, @Query("type") int type);

    @POST("forum/collect-thread")
    Call<BaseEntity<CollectResponse>> requestCollectThread(@Query("tid") int threadId, @Query("type") int type);

    /**
     * The result carries no data, so only the BaseEntity status matters.
     */
    @POST("forum/delete-thread")
    Call<BaseEntity<Void>> deleteMyThread(@Query("tid") String tid, @Query("fid") String fid);

    /** The boards the user uid joined (collected). */
    @GET("user/joined-forums")
    Call<BaseEntity<List<InfoFlowForumExtEntity>>> getJoinedForums(@Query("uid") String uid);

    /**
     * A POST with fid and is_favor in the query string and no data in the result.
     */
    @POST("forum/collect-forum")
    Call<BaseEntity<Void>> getFAVER_FORUM(@Query("fid") String fid, @Query("is_favor") int isFavor);
}
