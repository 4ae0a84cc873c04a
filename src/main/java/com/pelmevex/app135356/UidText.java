package com.pelmevex.app135356;

import session.UserSession;

/**
 * The signed-in user's uid as text, written into the given builder and followed by suffix.
 */
public final class UidText {

    public static String append(StringBuilder builder, String suffix) {
        return builder.append(UserSession.getInstance().getUid()).append(suffix).toString();
    }
}
