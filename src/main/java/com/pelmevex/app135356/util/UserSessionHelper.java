/*
 * Manages the session and the saved account list. The session lives in UserSession, the accounts
 * (uid, name, avatar, stored password) in the greenDAO UserLoginEntityDao, and the login type,
 * date and third-party identity in SpUtils keys per uid. Logout can keep the account for later. A
 * switch logs in again through LoginApi with the stored password and replaces the session on
 * success. While a switch is under way the busy flag is set, and the register and login guards
 * refuse. Many public methods here are other names for the same few operations.
 */
package com.pelmevex.app135356.util;

import android.content.Context;
import android.text.TextUtils;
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
import com.alibaba.fastjson.JSONObject;
import net.ellazo.LoginApi;
import network.ApiClient;
import prefs.SpUtils;
import retrofit2.Call;
import session.UserSession;

public class UserSessionHelper {
    /**
     * Set when a switch request goes out and cleared in onAfter. volatile, so a change made in a
     * request callback is seen by whichever thread checks it next.
     */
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
        // onStart comes first even when the call then fails, and onFailure or onSuccess follows
        // it.
        callback.onStart();
        UserSession session = UserSession.getInstance();
        if (!session.isLogin()) {
            callback.onFailure("当前未登录");
            return;
        }
        // The account is saved or removed while the session still holds the user, since both read
        // the current uid or data.
        if (keepAccount) {
            saveAccount(session.getUserData());
        } else {
            deleteLoginUser(session.getUid());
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
        // Without force, connect runs only when ImConnector flags that a reconnect is needed.
        // onSuccess follows either way.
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
        // insertOrReplace writes the whole row, so the old password is read first and carried
        // over. Without this, saving at logout would blank the password and the account could no
        // longer be switched to.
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
        // The avatar changes in the session and, when the current user is in the list, in its
        // saved row too.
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
        // Each refusal shows its own toast, so callers of the guards below need not tell the user.
        if (busy) {
            Toast.makeText(context, "正在切换账号，请稍候", Toast.LENGTH_SHORT).show();
        }
        return busy;
    }

    /** Logs in again with the stored credentials of the chosen account. */
    public static void switchAccount(Context context, final UserLoginEntity entity, final SwitchListener listener) {
        // Choosing the user already logged in just closes the picker.
        if (entity.getUid() == UserSession.getInstance().getUid()) {
            listener.onDismiss();
            return;
        }
        final String password = entity.getUserPassword();
        // An account saved without a password cannot be switched to; isAccountInvalid applies the
        // same rule.
        if (password == null || password.isEmpty()) {
            listener.onFailure("账号信息已失效，请重新登录");
            return;
        }
        busy = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", entity.getUserName());
        // The stored password is sent Base64-encoded, with encode set to 1. getBytes uses the
        // platform's default charset, and the DEFAULT flag adds a trailing line break.
        params.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        params.put("encode", 1);
        ApiClient.getInstance().create(LoginApi.class).login(params)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> response) {
                        UserDataEntity data = response.getData();
                        // A success reply without data counts as a failure with the server's text,
                        // and the session stays untouched.
                        if (data == null) {
                            listener.onFailure(response.getText());
                            return;
                        }
                        // The old user is cleared before the new data goes in, so no field of the
                        // previous account carries over. The new account is then saved with the
                        // password that just worked.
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
                        // busy is cleared only here, not in onSuc, onOtherRet or onFail.
                        busy = false;
                    }
                });
    }

    public static List<UserLoginEntity> getLoginUserList() {
        return getLoginAccounts();
    }

    /** An account in the list is no longer valid once its password is gone: it logs in anew. */
    public static boolean isAccountInvalid(int uid) {
        UserLoginEntity account = findAccount(uid);
        // An account missing from the list counts as invalid too.
        return account == null || TextUtils.isEmpty(account.getUserPassword());
    }

    public static void deleteLoginUser(int uid) {
        UserLoginEntity account = findAccount(uid);
        if (account != null) {
            accountDao().delete(account);
        }
    }

    /** Logs the user in and keeps the account (with the password it logged in with) in the list. */
    public static void saveLoginUser(UserDataEntity userData, String password) {
        saveUserData(userData);
        saveUserInfo(userData, password);
    }

    /** How the user logged in: a third-party platform, "SMS", or null for user name and password. */
    public static void saveLoginType(String type, int uid) {
        // For example, type "qq" for uid 42 is stored under "login_type_42". A null type is stored
        // as "", so it reads back as empty.
        SpUtils.getInstance().putString("login_type_" + uid, type == null ? "" : type);
    }

    public static void recordLoginType(String type, int uid) {
        saveLoginType(type, uid);
    }

    public static void reportLogin(String type, int uid) {
        saveLoginType(type, uid);
    }

    public static void updateLoginState(String type, int uid) {
        saveLoginType(type, uid);
    }

    public static void saveLoginDate(UserDataEntity userData) {
        // Stores the current time in milliseconds since the epoch under "login_date_" followed by
        // the uid.
        SpUtils.getInstance().putLong("login_date_" + userData.getUser_id(), System.currentTimeMillis());
    }

    /** No registration while an account switch is under way. */
    public static boolean interceptRegister(Context context) {
        return isBusy(context);
    }

    /** No login while an account switch is under way. */
    public static boolean interceptInvalidAccount(Context context, String username) {
        return isBusy(context);
    }

    public static boolean isLoginBlocked(Context context, String phone) {
        return isBusy(context);
    }

    /** Ends the session of the user logged in so far, before another logs in. */
    public static void checkToken(boolean keepAccount, LogoutCallback callback) {
        logout(keepAccount, callback);
    }

    public static void logoutThen(boolean keepAccount, LogoutCallback callback) {
        logout(keepAccount, callback);
    }

    /** Keeps the account in the list; a user without a phone in its data gets the one it logged in with. */
    public static void saveAccount(UserDataEntity userData, String phone) {
        // The phone is set on the caller's own entity, so the caller sees the change too.
        if (TextUtils.isEmpty(userData.getPhone())) {
            userData.setPhone(phone);
        }
        saveAccount(userData);
    }

    public static void saveUser(UserDataEntity userData) {
        saveUserData(userData);
    }

    /** Logs the user in and keeps the account in the list. */
    public static void saveUserInfo(UserDataEntity userData) {
        // The session is updated first, then the list, where saveAccount keeps any password stored
        // earlier for this uid.
        saveUserData(userData);
        saveAccount(userData);
    }

    public static void syncUserData(UserDataEntity userData) {
        saveUserInfo(userData);
    }

    public static void syncUserInfo(UserDataEntity userData) {
        syncUserData(userData);
    }

    /** The third-party identity the user logged in with, kept per user. */
    public static void saveThirdPartyLogin(UserDataEntity userData, String type, String openId, String unionId) {
        // Stored as JSON, for example {"type":"qq","openId":"A","unionId":"B"} under
        // "third_login_" followed by the uid. The type is also saved as the login type.
        JSONObject identity = new JSONObject();
        identity.put("type", type);
        identity.put("openId", openId);
        identity.put("unionId", unionId);
        SpUtils.getInstance().putString("third_login_" + userData.getUser_id(), identity.toJSONString());
        saveLoginType(type, userData.getUser_id());
    }

    public static void saveThirdLoginInfo(UserDataEntity userData, String type, String openId, String unionId) {
        saveThirdPartyLogin(userData, type, openId, unionId);
    }
}
