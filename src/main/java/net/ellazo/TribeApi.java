package net.ellazo;

import com.pelmevex.app135356.entity.MyTribeStatusEntity;
import com.pelmevex.app135356.entity.ZhiBuResponseEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import em.f_2;
import em.t_2;
import retrofit2.Call;

/**
 * Most ids here are strings, but getTribeIndex sends tribe_id as an int. Keep each method's own
 * type, even for the same key.
 */
public interface TribeApi {

    /**
     * 子社区首页列表数据
     */
    @f_2("tribe/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeView(@t_2("side_id") String sideId);


    @f_2("tribe/activity-user-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getActivityUserList(@t_2("activity_id") String activity_id, @t_2("page") int page);

    /**
     * 子社区列表
     */
    @f_2("tribe/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeIndex(@t_2("tribe_id") int tribe_id,
                                                               @t_2("subject_id") String subject_id,
                                                               @t_2("page") String page,
                                                               @t_2("cursor") String cursor);

    /**
     * The page-size key is perPage in camel case, unlike the snake_case keys elsewhere.
     */
    @f_2("tribe/rank")
    Call<BaseEntity<ZhiBuResponseEntity>> getTribeRank(@t_2("name") String name, @t_2("page")int page, @t_2("perPage")int perPage);

    /**
     * 我的社区
     *
     */
    @f_2("tribe/my-tribe-status")
    Call<BaseEntity<MyTribeStatusEntity>> getMyTribeStatus();

    /**
     * 活动参加列表
     *
     */
    @f_2("home/activities")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getHomeActivities(@t_2("tribe_id") String tribe_id, @t_2("cate_id") String cate_id, @t_2("me") String me, @t_2("page") String page);
}
