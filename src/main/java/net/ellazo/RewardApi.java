package net.ellazo;

import com.pelmevex.app135356.entity.forum.RankInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.reward.RewardInfoEntity;
import com.qianfanyun.base.entity.reward.RewardResultEntity;

import em.c_2;
import em.e_2;
import em.f_2;
import em.o_2;
import em.t_2;
import retrofit2.Call;

/**
 * rewardUser sends gold as a float, so amounts are binary floating point and may not hold exact
 * decimals. getRewardList takes id as a String, while getRewardUserInfo takes uid as an int.
 */
public interface RewardApi {

    /**
     *  冒泡打赏
     */
    @e_2
    @o_2("reward/reward")
    Call<BaseEntity<RewardResultEntity>> rewardUser(@c_2("rewardtype") int rewardtype,
                                                   @c_2("targetid") int targetid,
                                                   @c_2("targettype") int targettype,
                                                   @c_2("targetlink") String targetlink,
                                                   @c_2("targetsource") int targetsource,
                                                   @c_2("touid") int touid,
                                                   @c_2("gold") float gold,
                                                   @c_2("desc") String desc
    );

    /**
     *  用户的收入统计
     */
    @f_2("reward/user-info")
    Call<BaseEntity<RewardInfoEntity>> getRewardUserInfo(@t_2("uid") int uid);

    /**
     *  排行 单次打赏金额
     */
    @f_2("reward/reward-list")
    Call<BaseEntity<RankInfoEntity>> getRewardList(@t_2("type") int type,
                                                   @t_2("id") String id,
                                                   @t_2("page") int page);
}
