package com.wangjing.dbhelper.user;

import session.UserSession;

/**
 * The signed-in account, as the older screens ask for it.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserSession.getInstance().isLogin();
    }
}
