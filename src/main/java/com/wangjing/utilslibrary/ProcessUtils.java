/*
 * Tells whether the code runs in the process whose name equals the app's package name.
 */
package com.wangjing.utilslibrary;

import android.app.Application;
import android.content.Context;

public class ProcessUtils {

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
