/*
 * Retrofit call for an upload token: a GET with space_type, position and mime_types as query
 * parameters, answered with a TokenBean.
 */
package com.qianfan.qfim.qiniu.uploadtoken;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QiNiuTokenService {

    @GET("upload/qiniu-token")
    Call<BaseEntity<TokenBean>> getUploadToken(@Query("space_type") String spaceType, @Query("position") String position,
                                               @Query("mime_types") String mimeTypes);
}
