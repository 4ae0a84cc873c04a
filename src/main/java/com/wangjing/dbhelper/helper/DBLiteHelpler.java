package com.wangjing.dbhelper.helper;

import session.UserSession;

/**
 * The local user store: resetData drops the stored user before another account is saved.
 */
public class DBLiteHelpler {

    private static final DBLiteHelpler INSTANCE = new DBLiteHelpler();

    public static DBLiteHelpler getInstance() {
        return INSTANCE;
    }

    public void resetData() {
        UserSession.getInstance().clearUser();
    }
}
