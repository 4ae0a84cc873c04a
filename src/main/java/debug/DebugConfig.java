/*
 * Reports whether the installed app was built debuggable, read from its application flags.
 */
package debug;

import android.content.pm.ApplicationInfo;

import config.AppConfig;

public class DebugConfig {

    public static boolean isDebug() {
        return (AppConfig.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
