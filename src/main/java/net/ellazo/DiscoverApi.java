package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import em.f_2;
import em.t_2;
import retrofit2.Call;

public interface DiscoverApi {

    /**
     * Logs one action on a discover item. Both id and action are plain int codes.
     */
    @f_2("log/discover")
    Call<BaseEntity> recordDiscoverAction(@t_2("id") int id, @t_2("action") int action);

    @f_2("site/discover")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getDiscoverData();

}
