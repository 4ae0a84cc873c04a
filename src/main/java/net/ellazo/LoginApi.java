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

import em.a_2;
import em.f_2;
import em.o_2;
import em.t_2;
import retrofit2.Call;

/**
 * Most of these calls take a raw map, so the compiler never checks key names; a misspelled key
 * only fails at the server. verifyCodeLogin, umengLogin, login, register and thirdLogin all return
 * UserDataEntity, so callers handle their results the same way. getVerifyPhoneTypeByUmeng and
 * getVerifyPhoneType share the path user/verify-my-phone-type and differ only in the umeng query
 * value. findPwd takes no arguments and calls init/login. The methods with a String payload report
 * only success or failure through BaseEntity.
 */
public interface LoginApi {

    /**
     * 验证码登录
     */
    @o_2("user/verifycode-login")
    Call<BaseEntity<UserDataEntity>> verifyCodeLogin(@a_2 Map<String, Object> map);

    /**
     * 更换微信、QQ绑定关系
     */
    @o_2("user/change-platform-unbind-user")
    Call<BaseEntity<String>> changePlatformUnbind(@a_2 Map<String, Object> map);

    /**
     * 使用umeng sdk登录
     */
    @o_2("user/umeng-login")
    Call<BaseEntity<UserDataEntity>> umengLogin(@a_2 Map<String, Object> map);

    /**
     * 发送验证码
     */
    @o_2("user/send-verify-code")
    Call<BaseEntity<String>> sendVerifyCode(@a_2 Map<String, Object> map);


    /**
     * 重置密码
     */
    @o_2("user/find-pwd")
    Call<BaseEntity<String>> resetPassword(@a_2 Map<String, Object> map);

    /**
     * 获取国家列表
     */
    @f_2("user/national-mobile")
    Call<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>> getNationalMobileList();

    /**
     * 忘记密码接口
     *
     */
    @f_2("init/login")
    Call<BaseEntity<FindPwdEntity>> findPwd();

    /**
     * 获得登录的各种类型（微信 QQ 手机）
     */
    @f_2("user/verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> getVerifyPhoneTypeByUmeng(
            @t_2("umeng") int umeng);

    /**
     * 更新user info
     */
    @o_2("user/update")
    Call<BaseEntity<NewUserInfoEntity>> updateUserInfo(@a_2 Map<String, Object> map);

    /**
     * 登录接口
     */
    @o_2("user/login")
    Call<BaseEntity<UserDataEntity>> login(@a_2 Map<String, Object> map);

    /**
     * 绑定微信、QQ关系
     */
    @o_2("user/bind-platform-account")
    Call<BaseEntity<String>> bindPlatformAccount(@a_2 Map<String, Object> map);

    /**
     * 修改手机号
     */
    @o_2("user/change-mobile")
    Call<BaseEntity<String>> changeMobile(@a_2 Map<String, Object> map);

    /**
     * 注册接口
     */
    @o_2("user/register")
    Call<BaseEntity<UserDataEntity>> register(@a_2 Map<String, Object> map);

    /**
     * 检查微信、QQ绑定关系
     */
    @o_2("user/change-platform-pre")
    Call<BaseEntity<BindInfoEntity>> preChangePlatform(@a_2 Map<String, Object> map);

    /**
     * 第三方登录查询umeng对应用户
     */
    @o_2("user/find-user-by-umeng")
    Call<BaseEntity<String>> findUserByUmeng(@a_2 Map<String, Object> map);

    /**
     * 发送验证码时 校验是否正确
     */
    @o_2("user/check-verify-code")
    Call<BaseEntity<String>> checkVerifyCode(@a_2 Map<String, Object> map);


    /**
     * 第三方登录
     */
    @o_2("user/third-login")
    Call<BaseEntity<UserDataEntity>> thirdLogin(@a_2 Map<String, Object> map);


    /**
     * 解析umeng token
     */
    @o_2("user/umeng-token-decode")
    Call<BaseEntity<UmengTokenDecodeEntity>> decodeUmengToken(@a_2 Map<String, Object> map);

    /**
     * 获取图形验证码
     */
    @o_2("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@a_2 Map<String, Object> map);

    /**
     * 登录类型
     */
    @f_2("user/verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> getVerifyPhoneType();
}
