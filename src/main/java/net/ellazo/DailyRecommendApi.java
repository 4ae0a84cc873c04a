/*
 * Declares one Retrofit GET that fetches a page of HomeHotEntity items from
 * message/daily-recommend, with page sent in the query.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.home.HomeHotEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface DailyRecommendApi {
    /**
     * 每日推荐 infoes
     */
    @GET("message/daily-recommend")
    Call<BaseEntity<List<HomeHotEntity>>> getDailyRecommend(@Query("page") int page);
}
