/*
 * Handles the server reply to the third-party registration sent by
 * ThirdLoginFillUserInfoActivity.registerUser. Each outcome dismisses the activity's progress
 * dialog. A failure or a non-zero code re-enables the form, except code 10004, which shows a
 * dialog that closes the screen. A reply with ret 0 stores the new session and opens the avatar
 * upload page. If a session already exists, the callback logs out first and lets
 * AccountSyncCallback finish the same steps.
 */
package com.pelmevex.app135356.activity.login;

import android.content.Intent;

import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.util.UserSessionHelper;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.AdTrackUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import callback.ApiCallback;

import retrofit2.Call;

import session.UserSession;

import dialog.ConfirmDialog;

/**
 * @Description 注册
 */
public class UserInfoRegisterCallback extends ApiCallback<BaseEntity<UserDataEntity>> {
    /**
     * Package-private so that AccountSyncCallback and DialogDismissListener can read them; all are
     * set once in the constructor.
     */
    String thirdLoginType;
    String openId;
    String avatar;
    String unionId;
    int gender;
    ThirdLoginFillUserInfoActivity activity;

    public UserInfoRegisterCallback(ThirdLoginFillUserInfoActivity activity, String thirdLoginType, String openId, String unionId, String avatar,int gender) {
        this.activity = activity;
        this.thirdLoginType = thirdLoginType;
        this.openId = openId;
        this.unionId = unionId;
        this.avatar = avatar;
        this.gender = gender;
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int hasReturn) {
        activity.setViewEnableStatus(true);
        // The check avoids dismissing a dialog that is absent or already closed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> model, int ret) {
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        if(ret == 10004) {  // 验证码超时，返回发送验证码页面

            ConfirmDialog confirmDialog = new ConfirmDialog(ThirdLoginFillUserInfoActivity.getContextForDialog(activity));
            confirmDialog.setContent("","验证码已失效，请返回重新获取","返回去获取");
            // The confirm button's listener posts a login status event and finishes the activity.
            confirmDialog.confirmButton.setOnClickListener(new DialogDismissListener(this, confirmDialog));
        }else{
            // Other codes only unlock the form so the user can edit the input and retry.
            activity.setViewEnableStatus(true);
        }
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> entity) {
        int ret = entity.getRet();
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();

        if (ret == 0) {
            // Maps the login type to the name passed to AdTrackUtils: qq and wechat pass through
            // unchanged, sinaweibo becomes sina, and anything else becomes an empty string.
            String thirdType = "";
            if ("qq".equals(thirdLoginType)) {
                thirdType = "qq";
            } else if ("wechat".equals(thirdLoginType)) {
                thirdType = "wechat";
            } else if ("sinaweibo".equals(thirdLoginType)) {
                thirdType = "sina";
            }
            UserDataEntity userData = entity.getData();
            AdTrackUtils.recordLogin(ThirdLoginFillUserInfoActivity.getContextForSaving(activity),userData, thirdType);
            // With no session yet, the new account is saved directly; otherwise the current
            // session is logged out first and AccountSyncCallback repeats these steps.
            if (!UserSession.getInstance().isLoggedIn()) {
                UserSessionHelper.saveThirdLoginInfo(userData,thirdLoginType,openId,unionId);
                //获取账号信息
                UserSessionHelper.saveUserInfo(userData);
                //登录IM帐号
                LoginActivity.getImAccount(false, userData.getUser_id());
                //进入注册上传头像页
                Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getContextForRegisterSuccess(activity), RegistUploadAvatarActivity.class);
                intent.putExtra("THIRD_AVATER", avatar);
                intent.putExtra("regist_key_gender", gender);
                intent.putExtra("type", "third");
                activity.startActivity(intent);
            }else{

                UserSessionHelper.logoutThen(true, new AccountSyncCallback(this,userData));
            }
        }
    }

}
