package com.wangjing.dbhelper.dao;

import session.UserSession;

/**
 * The logged-in account's record; the account itself is kept by UserSession.
 */
public class LoginDao {
    private static final LoginDao INSTANCE = new LoginDao();

    public static LoginDao getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserSession.getInstance().isLogin();
    }
}
