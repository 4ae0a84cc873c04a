/*
 * Declares Retrofit calls for the meet feature: paging meet profiles and recommendation lists,
 * greeting a user, loading greetings, recording a like or dislike choice, and fetching recommended
 * ads and a location-based notice. chooseMeetFriend is the only call that sends a form body; the
 * rest put their parameters in the query string.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.NoticeEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendMeetEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app135356.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

public interface PaiFriendApi {

    /**
     * 加载拍交友资料资料
     */
    @GET("meet/view")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getMeetProfile(@Query("page") int page, @Query("last_user_id") int last_user_id);

    /**
     * 开始聊天
     */
    @POST("meet/say-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sayHi(@Query("uid") int uid, @Query("notifytext_id") int notifytextId, @Query("type") int type);

    /**
     * Issues the same request as sayHi. Although it is a POST, uid, notifytext_id and type travel
     * in the query string, because no body parameter is declared.
     */
    @POST("meet/say-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sendGreet(@Query("uid") int uid, @Query("notifytext_id") int notifytextId, @Query("type") int type);

    /**
     * 加载拍交友列表
     */
    @GET("meet/list")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> getMeetList(@Query("page") int page, @Query("gender") int gender, @Query("is_recommend") int is_recommend);

    /**
     * 加载打招呼列表
     *
     */
    @GET("meet/hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getHiList(@Query("uid") int uid);

    /**
     * 点选喜欢和不喜欢
     */
    @FormUrlEncoded
    @POST("meet/choice")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> chooseMeetFriend(@Field("user_id") int uid, @Field("type") int gender, @Field("times") int times, @Field("position") int position);

    @GET("meet/recommend-ad")
    Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> getRecommendAds();

    /**
     * Coordinates are passed as strings, so a null longitude or latitude is left out of the query
     * instead of being sent as zero.
     */
    @GET("meet/notice")
    Call<BaseEntity<NoticeEntity.NoticeEntityData>> getMeetNotice(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * Returns the same PaiFriendMeetData type as getMeetProfile, but pages by page alone, without
     * last_user_id.
     */
    @GET("meet/view-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> viewMeetAgain(@Query("page") int page);
}
