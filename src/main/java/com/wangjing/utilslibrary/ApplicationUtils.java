/*
 * Holds no state and returns whatever ContextUtils.getContext() gives.
 */
package com.wangjing.utilslibrary;

import android.content.Context;

public class ApplicationUtils {

    public static Context getContext() {
        return ContextUtils.getContext();
    }
}
