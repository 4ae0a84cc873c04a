/*
 * Declares the Retrofit calls behind sign-in and account setup: code, password, umeng and
 * third-party login, registration, verification codes, password reset, mobile changes and platform
 * binding. Every POST here takes a caller-built map as its serialized body, so the request keys
 * are chosen by callers rather than declared here, and Retrofit rejects a null map before sending.
 * Every login and register call returns UserDataEntity.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.login.SelectCountryEntity;
import com.pelmevex.app135356.entity.login.VerifyMyPhoneTypeEntity;
import com.pelmevex.app135356.entity.login.v5_0.BindInfoEntity;
import com.pelmevex.app135356.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app135356.entity.login.v5_0.NewUserInfoEntity;
import com.pelmevex.app135356.entity.login.v5_0.UmengTokenDecodeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * Some methods share a route and differ only in name. sendVerifyCode and sendSmsCode both post to
 * user/send-verify-code, verifyCodeLogin and loginBySms both post to user/verifycode-login, and
 * thirdLogin and thirdPartyLogin both post to user/third-login, so the methods in each pair issue
 * the same request. getVerifyPhoneType and getVerifyPhoneTypeByUmeng both GET
 * user/verify-my-phone-type. The second adds a primitive umeng query that is always sent, so 0
 * goes out as umeng=0, while the first omits that key. findPwd reads init/login into a
 * FindPwdEntity.
 */
public interface LoginApi {

    /**
     * 验证码登录
     */
    @POST("user/verifycode-login")
    Call<BaseEntity<UserDataEntity>> verifyCodeLogin(@Body Map<String, Object> map);

    /**
     * 更换微信、QQ绑定关系
     */
    @POST("user/change-platform-unbind-user")
    Call<BaseEntity<String>> changePlatformUnbind(@Body Map<String, Object> map);

    /**
     * 使用umeng sdk登录
     */
    @POST("user/umeng-login")
    Call<BaseEntity<UserDataEntity>> umengLogin(@Body Map<String, Object> map);

    /**
     * 发送验证码
     */
    @POST("user/send-verify-code")
    Call<BaseEntity<String>> sendVerifyCode(@Body Map<String, Object> map);


    /**
     * 重置密码
     */
    @POST("user/find-pwd")
    Call<BaseEntity<String>> resetPassword(@Body Map<String, Object> map);

    /**
     * 获取国家列表
     */
    @GET("user/national-mobile")
    Call<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>> getNationalMobileList();

    /**
     * 忘记密码接口
     *
     */
    @GET("init/login")
    Call<BaseEntity<FindPwdEntity>> findPwd();

    /**
     * 获得登录的各种类型（微信 QQ 手机）
     */
    @GET("user/verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> getVerifyPhoneTypeByUmeng(
            @Query("umeng") int umeng);

    /**
     * 更新user info
     */
    @POST("user/update")
    Call<BaseEntity<NewUserInfoEntity>> updateUserInfo(@Body Map<String, Object> map);

    /**
     * 登录接口
     */
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@Body Map<String, Object> map);

    /**
     * 绑定微信、QQ关系
     */
    @POST("user/bind-platform-account")
    Call<BaseEntity<String>> bindPlatformAccount(@Body Map<String, Object> map);

    /**
     * 修改手机号
     */
    @POST("user/change-mobile")
    Call<BaseEntity<String>> changeMobile(@Body Map<String, Object> map);

    /**
     * 注册接口
     */
    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@Body Map<String, Object> map);

    /**
     * 检查微信、QQ绑定关系
     */
    @POST("user/change-platform-pre")
    Call<BaseEntity<BindInfoEntity>> preChangePlatform(@Body Map<String, Object> map);

    /**
     * 第三方登录查询umeng对应用户
     */
    @POST("user/find-user-by-umeng")
    Call<BaseEntity<String>> findUserByUmeng(@Body Map<String, Object> map);

    /**
     * 发送验证码时 校验是否正确
     */
    @POST("user/check-verify-code")
    Call<BaseEntity<String>> checkVerifyCode(@Body Map<String, Object> map);


    /**
     * 第三方登录
     */
    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> thirdLogin(@Body Map<String, Object> map);


    /**
     * 解析umeng token
     */
    @POST("user/umeng-token-decode")
    Call<BaseEntity<UmengTokenDecodeEntity>> decodeUmengToken(@Body Map<String, Object> map);

    /**
     * 获取图形验证码
     */
    @POST("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@Body Map<String, Object> map);

    /**
     * 登录类型
     */
    @GET("user/verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> getVerifyPhoneType();

    /**
     * 发送短信验证码
     */
    @POST("user/send-verify-code")
    Call<BaseEntity<String>> sendSmsCode(@Body Map<String, Object> map);

    /**
     * 短信验证码登录
     */
    @POST("user/verifycode-login")
    Call<BaseEntity<UserDataEntity>> loginBySms(@Body Map<String, Object> map);

    /**
     * 第三方登录
     */
    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> thirdPartyLogin(@Body Map<String, Object> map);
}
