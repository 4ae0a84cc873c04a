/*
 * Retrofit calls for user data. They cover a device token, following, a person's home list,
 * profile and friend info, the form posted to update-birthday, pay and block lists, privacy and
 * chat-notice settings, liked users and the gift cash list. getToken returns an RxJava Flowable
 * that sends its request when subscribed. Every other method returns a Call the caller executes or
 * enqueues. Every answer is wrapped in BaseEntity.
 */
package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.BlackListEntity;
import com.qianfanyun.base.entity.my.MyLikeEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PayListEntity;
import com.qianfanyun.base.entity.my.PrivateStatusEntity;
import com.qianfanyun.base.entity.my.SettingEMChatEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;

import io.reactivex.Flowable;
import java.util.Map;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserService {

    @GET("user/get-token")
    Flowable<BaseEntity<UserInfoEntity>> getToken(@Query("device_id") String deviceId);

    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Query("user_id") String userId, @Query("type") int type);

    /**
     * The full url given replaces the relative path. The query names match the other followUser,
     * but user_id is an int here.
     */
    @POST
    Call<BaseEntity<String>> followUser(@Url String url, @Query("type") int type, @Query("user_id") int userId);

    /** A person home's 帖子 (type 4) or 互动 (type 5) list, a page from the cursor the last page gave. */
    @GET("user/home-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> homeList(@Query("uid") int uid, @Query("type") int type, @Query("cursor") String cursor);

    @GET("user/userinfo")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> userinfo(@Query("uid") String uid);

    @GET("user/jiaoyou-info")
    Call<BaseEntity<MakeFriendsData>> userJiaoyouInfo(@Query("uid") int uid);

    /**
     * Each map entry becomes one form field, and its value is sent in its string form.
     */
    @FormUrlEncoded
    @POST("user/update-birthday")
    Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> userRemoteAvatar(@FieldMap Map<String, Object> params);

    /**
     * Both a page number and an int cursor are sent.
     */
    @GET("user/pay-list")
    Call<BaseEntity<PayListEntity.DataEntity>> payList(@Query("uid") String uid, @Query("page") int page, @Query("cursor") int cursor);

    @GET("user/black-list")
    Call<BaseEntity<List<BlackListEntity.BadMan>>> blackList(@Query("page") int page);

    /** The user's privacy settings, with the account-deletion agreement. */
    @GET("user/private-info")
    Call<BaseEntity<PrivateStatusEntity.Data>> getPrivateInfo();

    @FormUrlEncoded
    @POST("user/setting-reward-title")
    Call<BaseEntity<String>> settingRewardTitle(@Field("title") String title);

    /** action 0 receives the item's chat notices, 1 ignores them. */
    @FormUrlEncoded
    @POST("user/setting-chat-notice")
    Call<BaseEntity<SettingEMChatEntity>> changeSettingEMCha(@Field("item") int item, @Field("action") int action);

    /**
     * type 0: who likes me, 1: whom I like, 2: mutual.
     */
    @GET("user/my-like-list")
    Call<BaseEntity<List<MyLikeEntity>>> myLikeList(@Query("type") int type, @Query("page") int page);

    /**
     * This call lives under the gift path, not user, and is paged by page.
     */
    @GET("gift/convert-list")
    Call<BaseEntity<GiftCashDetailEntity.DataEntity>> giftConvertList(@Query("cash_type") int cashType, @Query("page") int page);
}
