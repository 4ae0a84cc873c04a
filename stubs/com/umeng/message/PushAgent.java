/*
 * Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push), whose alias calls go to Umeng's servers: the
 * aliases of this install are kept in memory and a removal is answered at once.
 */
package com.umeng.message;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();
    private final Set<String> aliases = new HashSet<>();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (aliases) {
            aliases.remove(type + ":" + alias);
        }
        callBack.onMessage(true, "");
    }
}
