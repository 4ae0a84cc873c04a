/*
 * Declares Retrofit GETs for sub-community pages: a tribe's view, activity user lists, the tribe
 * index, rankings, the user's tribe status, activities and tab data. Five of the seven return
 * ModuleDataEntity.DataEntity. getTribeIndex, getHomeActivities and getTabData take page as a
 * String, so a null page is omitted rather than sent as 0. getTribeIndex and getTabData also page
 * by a cursor.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.MyTribeStatusEntity;
import com.pelmevex.app135356.entity.ZhiBuResponseEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface TribeApi {

    /**
     * 子社区首页列表数据
     */
    @GET("tribe/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeView(@Query("side_id") String sideId);


    @GET("tribe/activity-user-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getActivityUserList(@Query("activity_id") String activity_id, @Query("page") int page);

    /**
     * 子社区列表
     */
    @GET("tribe/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeIndex(@Query("tribe_id") int tribe_id,
                                                               @Query("subject_id") String subject_id,
                                                               @Query("page") String page,
                                                               @Query("cursor") String cursor);

    /**
     * The page-size key is sent as perPage in camel case, unlike the underscore keys elsewhere
     * here. Both int values are always present in the query.
     */
    @GET("tribe/rank")
    Call<BaseEntity<ZhiBuResponseEntity>> getTribeRank(@Query("name") String name, @Query("page")int page, @Query("perPage")int perPage);

    /**
     * 我的社区
     *
     */
    @GET("tribe/my-tribe-status")
    Call<BaseEntity<MyTribeStatusEntity>> getMyTribeStatus();

    /**
     * 活动参加列表
     *
     */
    @GET("home/activities")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getHomeActivities(@Query("tribe_id") String tribe_id, @Query("cate_id") String cate_id, @Query("me") String me, @Query("page") String page);

    /**
     * 子社区标签页列表
     */
    @GET("tribe/tab-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTabData(@Query("tribe_id") int tribe_id, @Query("tab_id") String tab_id, @Query("page") String page, @Query("cursor") String cursor);
}
