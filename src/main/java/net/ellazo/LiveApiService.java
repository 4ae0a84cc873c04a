/*
 * Retrofit endpoints for live streams. Most take the whole path as @Url, so callers choose the
 * endpoint; only the popularity rank uses a fixed relative path. The form-encoded calls send their
 * arguments as form fields, and the GET calls send theirs as query parameters.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.forum.RankInfoEntity;
import com.pelmevex.app135356.entity.live.LiveEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LiveApiService {

    @FormUrlEncoded
    @POST
    Call<BaseEntity<LiveEntity>> createLive(@Url String url, @Field("title") String title, @Field("cover") String cover,
                                            @Field("desc") String desc, @Field("city") String city,
                                            @Field("address") String address, @Field("latitude") double latitude,
                                            @Field("longitude") double longitude, @Field("type") int type,
                                            @Field("price") String price, @Field("upload_token") String uploadToken);

    /**
     * Sends no fields, so the URL alone identifies the live.
     */
    @POST
    Call<BaseEntity<LiveEntity>> deleteLive(@Url String url);

    @GET
    Call<BaseEntity<LiveEntity>> liveDetail(@Url String url, @Query("id") String roomId, @Query("live_id") String liveId);

    @FormUrlEncoded
    @POST
    Call<BaseEntity<LiveEntity>> leaveLive(@Url String url, @Field("id") String roomId);

    @FormUrlEncoded
    @POST
    Call<BaseEntity<LiveEntity>> report(@Url String url, @Field("live_id") int liveId, @Field("room_id") int roomId,
                                        @Field("report_uid") int reportedUid, @Field("uid") int reporterUid);

    /**
     * The path is resolved against the Retrofit base URL. Room id, type and page go in the query
     * string.
     */
    @GET("live/live/popularity-rank")
    Call<BaseEntity<RankInfoEntity>> getPopularityRank(@Query("id") int roomId, @Query("type") int type, @Query("page") int page);
}
