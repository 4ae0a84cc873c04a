/*
 * Declares Retrofit calls that trade a parameter map for private file URLs and that post to
 * absolute URLs as RxJava streams.
 */
package net.ellazo;

import com.qianfan.qfim.entity.PrivateUrlsEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Call;
import retrofit2.Response;

public interface FileUrlApi {


    @POST("tool/download-token")
    Call<BaseEntity<PrivateUrlsEntity>> getQiNiuFullPath(@Body Map<String, Object> params);


    /**
     * Entries of datas become HTTP headers, not a body. The Response wrapper delivers non-2xx
     * replies as items rather than errors.
     */
    @POST
    io.reactivex.Flowable<Response<String>> uploadFileForm(@Url String src, @HeaderMap Map<String, Object> datas);

    @POST
    io.reactivex.Flowable<Response<String>> uploadFileWithParams(@Url String src, @HeaderMap Map<String, Object> params, @Body Map<String, Object> datas);

}
