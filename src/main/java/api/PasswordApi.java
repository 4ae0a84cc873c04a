/*
 * Retrofit declaration of a form-encoded POST that sends the old and new password and is answered
 * with a BaseEntity of String.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordApi {

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/change-pwd")
    Call<BaseEntity<String>> changePassword(@Field("old_pwd") String oldPassword, @Field("new_pwd") String newPassword);
}
