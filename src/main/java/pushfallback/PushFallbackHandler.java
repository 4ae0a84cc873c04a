package pushfallback;

import pushcore.PushTokenReporter;

public class PushFallbackHandler {

    /** The vendor channel has no app id configured: it can't register, so it reports why. */
    public static void onMissingAppId() {
        PushTokenReporter.getInstance().onTokenError("-1", "missing app id");
    }
}
