/*
 * Returns the Umeng push agent that PushAgent.getInstance gives for the context.
 */
package com.pelmevex.app135356.util;

import android.content.Context;

import com.umeng.message.PushAgent;

public class PushUtil {

    public static PushAgent getPushAgent(Context context) {
        return PushAgent.getInstance(context);
    }
}
