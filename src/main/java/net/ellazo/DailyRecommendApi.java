package net.ellazo;

import com.pelmevex.app135356.entity.home.HomeHotEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import em.f_2;
import em.t_2;
import retrofit2.Call;

/**
 * A page-numbered list of HomeHotEntity items rather than the module data used by other feeds.
 */
public interface DailyRecommendApi {
    /**
     * 每日推荐 infoes
     */
    @f_2("message/daily-recommend")
    Call<BaseEntity<List<HomeHotEntity>>> getDailyRecommend(@t_2("page") int page);
}
