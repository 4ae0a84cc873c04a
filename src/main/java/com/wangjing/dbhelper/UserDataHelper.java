/*
 * Saves a user through the shared UserSession. saveUserData hands the entity to updateUser, so the
 * other helpers that read UserSession see the change.
 */
package com.wangjing.dbhelper;

import com.wangjing.dbhelper.model.UserDataEntity;

import session.UserSession;

/**
 * Stores the logged-in user.
 */
public class UserDataHelper {

    private static final UserDataHelper INSTANCE = new UserDataHelper();

    public static UserDataHelper getInstance() {
        return INSTANCE;
    }

    public void saveUserData(UserDataEntity userData) {
        UserSession.getInstance().updateUser(userData);
    }
}
