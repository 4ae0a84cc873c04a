package pushcore;

import com.pelmevex.app135356.MyApplication;

/**
 * Takes a vendor push channel's token, or why there is none, into the app's push registration.
 */
public class PushTokenReporter {
    private static final PushTokenReporter INSTANCE = new PushTokenReporter();

    public static PushTokenReporter getInstance() {
        return INSTANCE;
    }

    public void onTokenReceived(String token) {
        MyApplication.thirdPushToken = token;
        MyApplication.thirdPushTokenErr = null;
        PushLogger.log("vendor push token: " + token);
    }

    public void onTokenError(String code, String message) {
        MyApplication.thirdPushToken = null;
        MyApplication.thirdPushTokenErr = code + ":" + message;
        PushLogger.log("vendor push token error " + code + ": " + message);
    }
}
