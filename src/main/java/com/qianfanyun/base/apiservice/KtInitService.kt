package com.qianfanyun.base.apiservice

import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.dbhelper.model.UserDataEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface KtInitService {

    /**
     * The signed-in user allows another platform's login with the code it handed over; the answer is
     * the user with a new token.
     */
    @FormUrlEncoded
    @POST("user/third-platform-quick-login")
    suspend fun thirdPlatformQuickLogin(@Field("type") type: Int, @Field("code") code: String): BaseEntity<UserDataEntity>
}
