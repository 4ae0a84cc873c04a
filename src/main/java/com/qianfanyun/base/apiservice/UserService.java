package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.user.UserInfoEntity;

import reactive.ReactiveStream;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserService {

    @GET("user/get-token")
    ReactiveStream<BaseEntity<UserInfoEntity>> getToken(@Query("device_id") String deviceId);

    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Query("user_id") String userId, @Query("type") int type);

    @POST
    Call<BaseEntity<String>> followUser(@Url String url, @Query("type") int type, @Query("user_id") int userId);

    @GET("user/userinfo")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> userinfo(@Query("uid") String uid);

    @GET("user/jiaoyou-info")
    Call<BaseEntity<MakeFriendsData>> userJiaoyouInfo(@Query("uid") int uid);
}
