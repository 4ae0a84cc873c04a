/*
 * Requests a push token from HmsInstanceId on a new thread and passes either the token or an error
 * code and message to PushTokenReporter. Nothing happens when push is disabled. An empty app id
 * goes to PushFallbackHandler and no thread is started.
 */
package pushtoken;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import pushfallback.PushFallbackHandler;
import pushcore.PushEnabledChecker;
import pushcore.PushLogger;
import pushcore.PushTokenReporter;

public class HuaweiTokenFetcher {
    public static void fetchToken(final Context context, final String appId) {
        if (!PushEnabledChecker.isEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            PushFallbackHandler.onMissingAppId();
            return;
        }
        // The request runs on its own thread, so fetchToken returns before any result arrives.
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        PushTokenReporter.getInstance().onTokenReceived("" + token);
                    } else {
                        // A blank token counts as an error, reported with code "88".
                        PushTokenReporter.getInstance().onTokenError("88", "HuaWei Token为空");
                    }
                } catch (ApiException e) {
                    PushLogger.log("" + e.toString());
                    // The exception's status code is turned into a string to serve as the error
                    // code.
                    PushTokenReporter.getInstance().onTokenError("" + e.getStatusCode(), "" + e.toString());
                }
            }
        }.start();
    }
}
