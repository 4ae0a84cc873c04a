/*
 * Each public method maps one kind of report to a type code and passes it with two ids to report.
 * report posts them to user/report and toasts the outcome. What targetId and uid hold depends on
 * the type, as the public methods' parameter order shows.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Reports content or a user to the site: a thread with its author, a user where they were met
 * (belongId), a topic, or a user in a topic.
 */
public class ReportUtils {

    /**
     * The type code sent with each report; it decides how the public methods fill targetId and
     * uid.
     */
    public static final int TYPE_THREAD = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_TOPIC = 3;
    public static final int TYPE_TOPIC_USER = 4;

    public static void reportThreadAuthor(Context context, int tid, int authorId) {
        report(context, TYPE_THREAD, tid, authorId);
    }

    public static void reportUser(Context context, int belongId, int uid) {
        report(context, TYPE_USER, belongId, uid);
    }

    public static void reportTopic(Context context, int topicId) {
        // A topic report has no user, so report_uid is sent as 0.
        report(context, TYPE_TOPIC, topicId, 0);
    }

    public static void reportTopicUser(Context context, int topicId, int uid) {
        report(context, TYPE_TOPIC_USER, topicId, uid);
    }

    private static void report(Context context, int type, int targetId, int uid) {
        final Context app = context.getApplicationContext();
        // Success and failure each show a short toast; ApiCallback decides which responses count
        // as success.
        ApiClient.getInstance().create(ReportService.class).report(type, targetId, uid)
                .enqueue(new ApiCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> response) {
                        Toast.makeText(app, "举报成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                        Toast.makeText(app, "举报失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    interface ReportService {
        @POST("user/report")
        Call<BaseEntity<Void>> report(@Query("type") int type, @Query("target_id") int targetId, @Query("report_uid") int uid);
    }
}
