/*
 * Declares one Retrofit call that posts a form-encoded reason to user/account-del and gets back a
 * wrapped string.
 */
package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

public interface AccountDeleteApi {
    /**
     *   账号注销
     */
    @FormUrlEncoded
    @POST("user/account-del")
    Call<BaseEntity<String>> deleteAccount(@Field("reason") String reason);
}
