/*
 * Retrofit declarations for the meet blacklist and for greeting. The blacklist is listed by page,
 * and users are added or removed by uid as form posts; a matched user is greeted through
 * meet/pair-hi. Each method returns a Call for the caller to execute or enqueue.
 */
package service;

import com.pelmevex.app135356.entity.MeetBlackListEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DatingService {

    @GET("meet/black-list")
    Call<BaseEntity<MeetBlackListEntity>> getBlackList(@Query("page") int page);

    @FormUrlEncoded
    @POST("meet/black-add")
    Call<BaseEntity<Object>> addBlack(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("meet/black-remove")
    Call<BaseEntity<Object>> removeBlack(@Field("uid") int uid);

    /** Greets a matched user directly, without picking a greeting. */
    @FormUrlEncoded
    @POST("meet/pair-hi")
    Call<BaseEntity<Object>> sayHi(@Field("uid") int uid);
}
