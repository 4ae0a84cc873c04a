/*
 * Singleton whose getters forward every call to UserSession, so their results follow the current
 * session with no cached copy.
 */
package userdata;

import session.UserSession;

/** The logged-in user's data, read from the session. */
public class UserDataUtils {

    private static final UserDataUtils INSTANCE = new UserDataUtils();

    public static UserDataUtils getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    public String getFaceurl() {
        return UserSession.getInstance().getFaceurl();
    }
}
