package com.pelmevex.app135356.util;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.greendao.DaoSession;
import com.greendao.UserLoginEntityDao;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.HashMap;
import java.util.List;

import callback.ApiCallback;
import chat.ImConnector;
import net.ellazo.LoginApi;
import network.ApiClient;
import retrofit2.Call;
import session.UserSession;

public class UserSessionHelper {
    private static volatile boolean busy;

    public interface LogoutCallback {
        void onStart();

        void onSuccess();

        void onFailure(String message);
    }

    public interface SwitchListener {
        void onDismiss();

        void onFailure(String message);

        void onSuccess();
    }

    private static UserLoginEntityDao accountDao() {
        return DaoSession.get(ActivityUtils.getContext()).getUserLoginEntityDao();
    }

    /**
     * Ends the current session. With keepAccount the user stays in the saved account list, so it
     * can be switched back to later.
     */
    public static void logout(boolean keepAccount, LogoutCallback callback) {
        callback.onStart();
        UserSession session = UserSession.getInstance();
        if (!session.isLogin()) {
            callback.onFailure("当前未登录");
            return;
        }
        if (keepAccount) {
            saveAccount(session.getUserData());
        }
        session.clearUser();
        callback.onSuccess();
    }

    public static void connectIm(boolean force, LogoutCallback callback) {
        callback.onStart();
        if (!UserSession.getInstance().isLogin()) {
            callback.onFailure("当前未登录");
            return;
        }
        if (force || ImConnector.needReconnect) {
            ImConnector.INSTANCE.connect();
        }
        callback.onSuccess();
    }

    public static List<UserLoginEntity> getLoginAccounts() {
        return accountDao().loadAll();
    }

    public static UserLoginEntity findAccount(int uid) {
        return accountDao().queryBuilder().where(UserLoginEntityDao.Properties.Uid.eq(uid)).unique();
    }

    /** Saves the user to the account list, keeping a password stored earlier for the same uid. */
    public static void saveAccount(UserDataEntity userData) {
        if (userData == null) {
            return;
        }
        UserLoginEntity old = findAccount(userData.getUser_id());
        saveUserInfo(userData, old == null ? null : old.getUserPassword());
    }

    public static void saveUserInfo(UserDataEntity userData, String password) {
        UserLoginEntity entity = new UserLoginEntity();
        entity.setUid(userData.getUser_id());
        entity.setUserName(userData.getUsername());
        entity.setAvatar(userData.getAvatar());
        entity.setUserPassword(password);
        accountDao().insertOrReplace(entity);
    }

    public static void saveUserData(UserDataEntity userData) {
        UserSession.getInstance().updateUser(userData);
    }

    public static void updateAvatar(int isAvatarVerify, String avatar) {
        UserDataEntity update = new UserDataEntity();
        update.setAvatar(avatar);
        update.setIs_avatar_verify(isAvatarVerify);
        UserSession.getInstance().updateUser(update);
        UserLoginEntity account = findAccount(UserSession.getInstance().getUid());
        if (account != null) {
            account.setAvatar(avatar);
            accountDao().insertOrReplace(account);
        }
    }

    public static boolean isBusy(Context context) {
        if (busy) {
            Toast.makeText(context, "正在切换账号，请稍候", Toast.LENGTH_SHORT).show();
        }
        return busy;
    }

    /** Logs in again with the stored credentials of the chosen account. */
    public static void switchAccount(Context context, final UserLoginEntity entity, final SwitchListener listener) {
        if (entity.getUid() == UserSession.getInstance().getUid()) {
            listener.onDismiss();
            return;
        }
        final String password = entity.getUserPassword();
        if (password == null || password.isEmpty()) {
            listener.onFailure("账号信息已失效，请重新登录");
            return;
        }
        busy = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", entity.getUserName());
        params.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        params.put("encode", 1);
        ApiClient.getInstance().create(LoginApi.class).login(params)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> response) {
                        UserDataEntity data = response.getData();
                        if (data == null) {
                            listener.onFailure(response.getText());
                            return;
                        }
                        UserSession.getInstance().clearUser();
                        UserSession.getInstance().updateUser(data);
                        saveUserInfo(data, password);
                        listener.onSuccess();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                        listener.onFailure(response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
                        listener.onFailure("网络异常，请稍后再试");
                    }

                    @Override
                    public void onAfter() {
                        busy = false;
                    }
                });
    }
}
