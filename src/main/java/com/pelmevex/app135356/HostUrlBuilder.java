/*
 * Appends UserSession's base URL and then the path to the given builder, returning its whole
 * content.
 */
package com.pelmevex.app135356;

import session.UserSession;

public final class HostUrlBuilder {

    /**
     * The builder is changed in place, and any text already in it stays in front.
     */
    public static String buildUrl(StringBuilder urlBuilder, String path) {
        urlBuilder.append(UserSession.getInstance().getBaseUrl());
        urlBuilder.append(path);
        return urlBuilder.toString();
    }
}
