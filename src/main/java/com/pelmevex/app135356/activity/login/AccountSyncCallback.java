/*
 * Completes a third-party registration after the previous session's logout has run, whichever way
 * the logout ended. onSuccess and onFailure do the same steps in the same order. They save the
 * third-party ids and the new user data, sign in to IM with the new user id, and then open the
 * avatar upload page. That page receives the avatar, the gender and the type third, all taken from
 * the register callback. onStart does nothing.
 */
package com.pelmevex.app135356.activity.login;

import android.content.Intent;

import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.wangjing.dbhelper.model.UserDataEntity;

public class AccountSyncCallback implements UserSessionHelper.LogoutCallback {
    /**
     * Supplies the originating activity, the third-party ids, the avatar and the gender; userData
     * is the account that registration returned.
     */
    private final UserInfoRegisterCallback registerCallback;
    private final UserDataEntity userData;

    public AccountSyncCallback(UserInfoRegisterCallback registerCallback, UserDataEntity userData) {
        this.registerCallback = registerCallback;
        this.userData = userData;
    }

    @Override
    public void onSuccess() {
        UserSessionHelper.saveThirdLoginInfo(userData, registerCallback.thirdLoginType, registerCallback.openId, registerCallback.unionId);
        //获取账号信息
        UserSessionHelper.saveUserInfo(userData);
        //登录IM帐号
        LoginActivity.getImAccount(false, userData.getUser_id());
        //进入注册上传头像页
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getContextForSuccess(registerCallback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER",  registerCallback.avatar);
        intent.putExtra("regist_key_gender", registerCallback.gender);
        intent.putExtra("type", "third");
        registerCallback.activity.startActivity(intent);

    }
    @Override
    public void onFailure(String msg) {
        // Same sequence as onSuccess; the only difference is the Context getter, which returns the
        // same mContext.
        UserSessionHelper.saveThirdLoginInfo(userData, registerCallback.thirdLoginType, registerCallback.openId, registerCallback.unionId);
        //获取账号信息
        UserSessionHelper.saveUserInfo(userData);
        //登录IM帐号
        LoginActivity.getImAccount(false, userData.getUser_id());
        //进入注册上传头像页
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getContextForFailure(registerCallback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER",  registerCallback.avatar);
        intent.putExtra("regist_key_gender", registerCallback.gender);
        intent.putExtra("type", "third");
        registerCallback.activity.startActivity(intent);

    }

    @Override
    public void onStart() {

    }
}
