/*
 * Singleton that forwards each call to UserSession.getInstance() at call time and caches nothing.
 * Every value therefore reflects the session's current state, and logout clears the session's
 * user.
 */
package com.wangjing.dbhelper.user;

import session.UserSession;

/**
 * The logged-in user, as the older screens ask for it.
 */
public class UserDataUtils {

    private static final UserDataUtils INSTANCE = new UserDataUtils();

    public static UserDataUtils getInstance() {
        return INSTANCE;
    }

    public int getUid() {
        return UserSession.getInstance().getUid();
    }

    public String getAvatar() {
        return UserSession.getInstance().getAvatar();
    }

    public String getUserName() {
        return UserSession.getInstance().getUserName();
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    public void logout() {
        UserSession.getInstance().clearUser();
    }
}
