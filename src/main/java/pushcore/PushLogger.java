/*
 * Writes push messages to the error-level log under the tag "Push".
 */
package pushcore;

import com.wangjing.utilslibrary.LogUtils;

public class PushLogger {
    private static final String TAG = "Push";

    public static void log(String msg) {
        LogUtils.e(TAG, msg);
    }
}
