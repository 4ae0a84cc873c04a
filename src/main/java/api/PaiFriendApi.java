package api;

import com.pelmevex.app135356.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app135356.entity.pai.PaiFriendMeetEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The encounter cards and the like/pass choice, as the new-friend meet screen names them (the same
 * paths as net.ellazo.PaiFriendApi's getMeetProfile, viewMeetAgain and chooseMeetFriend).
 */
public interface PaiFriendApi {

    @GET("meet/view")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetList(@Query("page") int page, @Query("last_user_id") int lastUserId);

    @GET("meet/view-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetListAgain(@Query("page") int page);

    @FormUrlEncoded
    @POST("meet/choice")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> choosePaiFriend(@Field("user_id") int userId, @Field("type") int type, @Field("times") int times, @Field("position") int position);
}
