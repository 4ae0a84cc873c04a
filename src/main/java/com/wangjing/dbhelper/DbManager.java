package com.wangjing.dbhelper;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;

/**
 * The older screens' view of the local user table: the logged-in user's row, if any.
 */
public class DbManager {

    private static final UserDao USER_DAO = new UserDao();

    public static UserDao getUserDao() {
        return USER_DAO;
    }

    public static class UserDao {
        public List<UserDataEntity> loadAll() {
            List<UserDataEntity> rows = new ArrayList<>();
            if (UserSession.getInstance().isLogin()) {
                rows.add(UserSession.getInstance().getUserData());
            }
            return rows;
        }
    }
}
