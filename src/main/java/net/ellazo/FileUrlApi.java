package net.ellazo;

import com.qianfan.qfim.entity.PrivateUrlsEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.Map;

import em.a_2;
import em.j_2;
import em.o_2;
import em.y_2;
import retrofit2.Call;
import retrofit2.Response;

public interface FileUrlApi {


    /**
     * All request content comes from the params map, and the result is wrapped in BaseEntity.
     */
    @o_2("tool/download-token")
    Call<BaseEntity<PrivateUrlsEntity>> getQiNiuFullPath(@a_2 Map<String, Object> params);


    @o_2
    cf.j_2<Response<String>> uploadFileForm(@y_2 String src, @j_2 Map<String, Object> datas);

    /**
     * Works like uploadFileForm but adds a second map. Keep params and datas apart, because each
     * carries a different annotation.
     */
    @o_2
    cf.j_2<Response<String>> uploadFileWithParams(@y_2 String src, @j_2 Map<String, Object> params, @a_2 Map<String, Object> datas);

}
