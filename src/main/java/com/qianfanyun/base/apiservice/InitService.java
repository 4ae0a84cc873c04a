/*
 * Declares two Retrofit GET calls: the login settings for finding a password, and the base
 * settings read as a raw JSON object.
 */
package com.qianfanyun.base.apiservice;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface InitService {

    @GET("init/login")
    Call<BaseEntity<FindPwdEntity>> findPwd();

    @GET("init/base-setting")
    Call<BaseEntity<JSONObject>> getBaseSetting();
}
