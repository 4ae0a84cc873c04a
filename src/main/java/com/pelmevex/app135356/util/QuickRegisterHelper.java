/*
 * Sends one register request with the third-party identity, phone, gender and avatar, and
 * needBindThird set to 1. On success the third-party identity and login type are saved for the new
 * uid, the user becomes the session user and joins the account list, and the IM account is fetched
 * before the caller hears onSuccess. A server refusal passes on the server's text; a network
 * failure passes a fixed message.
 */
package com.pelmevex.app135356.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelmevex.app135356.activity.LoginActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import callback.ApiCallback;
import net.ellazo.LoginApi;
import network.ApiClient;
import retrofit2.Call;

/**
 * Registers a third-party account that verified its phone straight away, under the name it has on
 * the platform, and logs it in.
 */
public class QuickRegisterHelper {

    public static final QuickRegisterHelper INSTANCE = new QuickRegisterHelper();

    public interface RegisterCallback {
        void onFailure(@NonNull String errMsg);

        void onSuccess();
    }

    private QuickRegisterHelper() {
    }

    public boolean isEnabled() {
        // Only a setting of exactly 1 turns quick registration on.
        return BaseSettingUtils.getInstance().getQuickRegister() == 1;
    }

    public void register(Context context, String gender, final String thirdPartyType, final String openId,
                         final String unionId, String avatar, String phone, final RegisterCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        params.put("phone", phone);
        params.put("avatar", avatar);
        params.put("needBindThird", 1);
        params.put("thirdPartyType", thirdPartyType);
        params.put("openId", openId);
        params.put("unionId", unionId);
        ApiClient.getInstance().create(LoginApi.class).register(params).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                UserDataEntity user = response.getData();
                // The identity and login type are stored under keys built from the new user's id.
                // saveUserInfo then sets the session and keeps the account, along with any
                // password stored earlier for that uid.
                UserSessionHelper.saveThirdLoginInfo(user, thirdPartyType, openId, unionId);
                UserSessionHelper.saveUserInfo(user);
                LoginActivity.getImAccount(false, user.getUser_id());
                callback.onSuccess();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                // String concatenation always yields a non-null String, so onFailure's @NonNull
                // holds even when the server sends no text.
                callback.onFailure("" + response.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
                callback.onFailure("网络异常，请稍后再试");
            }
        });
    }
}
