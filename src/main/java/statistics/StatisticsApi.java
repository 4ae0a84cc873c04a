/*
 * Creates one EmptyStatistics when the class loads and returns that same object from four static
 * getters and from the Companion's getService, so every caller shares it. Service lists the six
 * reporting calls that a reporter must accept.
 */
package statistics;

import android.content.Context;

/**
 * Entry to the statistics reporter. No statistics SDK is part of this build, so the reporter is
 * EmptyStatistics, which reports nothing.
 */
public class StatisticsApi {

    public interface Service {
        void sdkInitV2(Context context, String appId, String area, String versionName, String networkType, String uid);

        void newsInfoVisitV2(String uid, String id, String title, String url, String type, String version, long pageTime,
                             String from, String startTime, String endTime, String extra);

        void newsInfoCollectV2(String uid, String id, String title, String from, boolean collected);

        void thumbsUpLogV2(String uid, String id, String title, int type, String from);

        void reportLogV2(String uid, String targetId, String content, String title, String from);

        void appLoginV2(String uid);
    }

    /**
     * Lets callers write StatisticsApi.Companion.getService(). The private constructor means this
     * field holds the only instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * It is final and set once, so get, getService, getProvider, getInstance and the Companion all
     * return the identical object.
     */
    private static final Service service = new EmptyStatistics();

    public static Service get() {
        return service;
    }

    public static Service getService() {
        return service;
    }

    public static Service getProvider() {
        return service;
    }

    public static Service getInstance() {
        return service;
    }

    public static final class Companion {
        private Companion() {
        }

        public Service getService() {
            return service;
        }
    }
}
