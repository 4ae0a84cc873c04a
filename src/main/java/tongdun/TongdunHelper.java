package tongdun;

import android.content.Context;

/**
 * Setup of the Tongdun device-fingerprint service. The Tongdun SDK is not part of this build, so
 * no fingerprint is collected: init only records the service host.
 */
public class TongdunHelper {

    public static String host = "";

    public static void init(Context context, String serviceHost) {
        host = serviceHost;
    }
}
