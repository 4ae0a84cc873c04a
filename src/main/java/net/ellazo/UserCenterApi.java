/*
 * Declares one parameterless Retrofit GET that reads user/center into ModuleDataEntity.DataEntity.
 */
package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.http.GET;
import retrofit2.Call;

public interface UserCenterApi {

    @GET("user/center")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserCenter();

}
