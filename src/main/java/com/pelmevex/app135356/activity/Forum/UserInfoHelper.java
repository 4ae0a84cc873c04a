/*
 * Returns the current session's user id converted to a String.
 */
package com.pelmevex.app135356.activity.Forum;

import session.UserSession;

public final class UserInfoHelper {
    public static String getUserId() {
        return String.valueOf(UserSession.getInstance().getUserId());
    }
}
