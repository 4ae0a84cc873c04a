/*
 * Sends a live-room report to the site through the shared ApiClient's LiveApiService, posting to
 * HostConfig.getHost() plus "live/live/report" with the live, room, reported and reporter ids. The
 * call is queued asynchronously, and only a successful answer gives the user feedback, a short
 * toast; other outcomes show nothing.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

import com.pelmevex.app135356.entity.live.LiveEntity;
import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import config.HostConfig;
import net.ellazo.LiveApiService;
import network.ApiClient;
import retrofit2.Call;

public class LiveReportUtil {

    /** Reports the user reportedUid of the live room to the site, as reporterUid. */
    public static void report(Context context, int liveId, int roomId, int reportedUid, int reporterUid) {
        // The application context is used so the toast can still show, and no activity is held, if
        // the screen closes before the answer arrives.
        Context app = context.getApplicationContext();
        ApiClient.getInstance().create(LiveApiService.class)
                .report(HostConfig.getHost() + "live/live/report", liveId, roomId, reportedUid, reporterUid)
                .enqueue(new ApiCallback<BaseEntity<LiveEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<LiveEntity> response) {
                        // Runs only when the server accepts the report.
                        Toast.makeText(app, "举报成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<LiveEntity> response, int ret) {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<LiveEntity>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
