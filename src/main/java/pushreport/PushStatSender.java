/*
 * Posts a batch of push message statistics to message/push-stat as a JSON map with one "stats"
 * key, through the shared ApiClient and Retrofit's asynchronous enqueue. Success is ignored and
 * failures are only logged through PushLogger, so callers learn nothing of the outcome.
 */
package pushreport;

import android.content.Context;

import com.heytap.msp.push.mode.MessageStat;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ApiCallback;
import network.ApiClient;
import pushcore.PushLogger;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Reports push message statistics to the site.
 */
public class PushStatSender {

    interface PushStatService {
        @POST("message/push-stat")
        Call<BaseEntity<Integer>> report(@Body Map<String, Object> body);
    }

    /** Sends the batch in the background; false when there is nothing to send. */
    public static boolean send(Context context, List<MessageStat> stats) {
        // A null or empty list makes no request.
        if (stats == null || stats.isEmpty()) {
            return false;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("stats", stats);
        ApiClient.getInstance().create(PushStatService.class).report(body).enqueue(new ApiCallback<BaseEntity<Integer>>() {
            @Override
            public void onSuc(BaseEntity<Integer> response) {
            }

            @Override
            public void onFail(Call<BaseEntity<Integer>> call, Throwable t, int httpCode) {
                PushLogger.log("push stat report failed: " + httpCode + " " + t);
            }
        });
        // True means the request was queued, not that it reached the server.
        return true;
    }
}
