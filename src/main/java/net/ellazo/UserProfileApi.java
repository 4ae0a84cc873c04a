/*
 * Declares Retrofit calls that load user-related module data: a profile fetched by posting uid as
 * a form field, a user's list paged by year and by the last side and post ids, and user info from
 * fenlei/user-infoes paged by cursor.
 */
package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

public interface UserProfileApi {

    @FormUrlEncoded
    @POST("user/profile")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserProfile(@Field("uid") int uid);

    /**
     * The two ids are long, so values beyond the int range are sent intact. A null last_year is
     * omitted from the query.
     */
    @GET("user/list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserList(@Query("uid") int uid, @Query("last_year") String last_year, @Query("last_side_id") long last_side_id, @Query("last_post_id") long last_post_id);

    /**
     * 分类页用户列表信息
     */
    @FormUrlEncoded
    @POST("fenlei/user-infoes")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserInfoes(@Field("cursor") String cursor,
                                                               @Field("user_id") int user_id);
}
