/*
 * Implements all six calls of StatisticsApi.Service with empty bodies, so callers can report
 * start-up, visits, collects, likes, reports and logins without checking for a reporter; every
 * argument is ignored and nothing is stored or sent.
 */
package statistics;

import android.content.Context;

/**
 * The reporter used when no statistics SDK is configured: it reports nothing.
 */
public class EmptyStatistics implements StatisticsApi.Service {

    @Override
    public void sdkInitV2(Context context, String appId, String area, String versionName, String networkType, String uid) {
    }

    /**
     * The page time and the start and end strings are dropped too, so no visit timing is kept.
     */
    @Override
    public void newsInfoVisitV2(String uid, String id, String title, String url, String type, String version, long pageTime,
                                String from, String startTime, String endTime, String extra) {
    }

    @Override
    public void newsInfoCollectV2(String uid, String id, String title, String from, boolean collected) {
    }

    @Override
    public void thumbsUpLogV2(String uid, String id, String title, int type, String from) {
    }

    @Override
    public void reportLogV2(String uid, String targetId, String content, String title, String from) {
    }

    @Override
    public void appLoginV2(String uid) {
    }
}
