/*
 * Posts a form to user/modify-user-info with the field type, the new value and the source fixed at
 * construction. The caller's callback gets the raw Retrofit response.
 */
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Saves one field of the user's profile; type names the field (3: the signature). */
public class UserInfoUpdater<T> {

    /**
     * Sent as the source field with every request from this instance.
     */
    private final int source;

    public UserInfoUpdater(int source) {
        this.source = source;
    }

    public void modifyUserInfo(int type, String value, Callback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        // The call is enqueued, so the method returns at once and the callback runs later.
        ApiClient.getInstance().create(ModifyService.class).modifyUserInfo(type, value, source).enqueue(callback);
    }

    interface ModifyService {

        @FormUrlEncoded
        @POST("user/modify-user-info")
        Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> modifyUserInfo(@Field("type") int type,
                                                                              @Field("value") String value,
                                                                              @Field("source") int source);
    }
}
