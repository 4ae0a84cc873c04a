/*
 * Declares Retrofit GETs for the discover screen: one logs an id and action pair, and the other
 * loads its module data.
 */
package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface DiscoverApi {

    @GET("log/discover")
    Call<BaseEntity> recordDiscoverAction(@Query("id") int id, @Query("action") int action);

    @GET("site/discover")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getDiscoverData();

}
