/*
 * Declares Retrofit calls for rewards: sending a reward to a user as form fields that describe the
 * target, reading a user's income summary, and paging a reward ranking. The ranking takes its id
 * as a string, so a null id is dropped from the query.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.forum.RankInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.reward.RewardInfoEntity;
import com.qianfanyun.base.entity.reward.RewardResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * Unless a converter overrides string conversion, rewardUser sends gold through toString, so 2f
 * goes out as gold=2.0 and 1.5f as gold=1.5. A null targetlink or desc is omitted from the form,
 * while every int field is always present.
 */
public interface RewardApi {

    /**
     *  冒泡打赏
     */
    @FormUrlEncoded
    @POST("reward/reward")
    Call<BaseEntity<RewardResultEntity>> rewardUser(@Field("rewardtype") int rewardtype,
                                                   @Field("targetid") int targetid,
                                                   @Field("targettype") int targettype,
                                                   @Field("targetlink") String targetlink,
                                                   @Field("targetsource") int targetsource,
                                                   @Field("touid") int touid,
                                                   @Field("gold") float gold,
                                                   @Field("desc") String desc
    );

    /**
     *  用户的收入统计
     */
    @GET("reward/user-info")
    Call<BaseEntity<RewardInfoEntity>> getRewardUserInfo(@Query("uid") int uid);

    /**
     *  排行 单次打赏金额
     */
    @GET("reward/reward-list")
    Call<BaseEntity<RankInfoEntity>> getRewardList(@Query("type") int type,
                                                   @Query("id") String id,
                                                   @Query("page") int page);
}
