package com.wangjing.dbhelper.manager;

import session.UserSession;

/**
 * The signed-in account, as the older screens ask for it.
 */
public class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }
}
