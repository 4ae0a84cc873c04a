/*
 * Holds one shared instance whose triggerTask posts a task type to task/finish and toasts the
 * reward text from the reply. reward, completeTask and finishTask all call triggerTask.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Reports a finished reward task (2 follow, 4 publish...) to the server and shows the reward it
 * grants.
 */
public class TaskRewardUtils {

    public static final TaskRewardUtils INSTANCE = new TaskRewardUtils();
    /**
     * A second name for the same object; the private constructor keeps it the only instance.
     */
    public static final TaskRewardUtils instance = INSTANCE;

    private TaskRewardUtils() {
    }

    public void triggerTask(Context context, int taskType) {
        // The pending callback holds only the application context.
        final Context appContext = context.getApplicationContext();
        ApiClient.getInstance().create(TaskService.class).finishTask(taskType).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                // A toast appears only for ret 0 with non-empty data; every other reply shows
                // nothing.
                if (body != null && body.getRet() == 0 && !TextUtils.isEmpty(body.getData())) {
                    Toast.makeText(appContext, body.getData(), Toast.LENGTH_SHORT).show();
                }
            }

            // Network failures are ignored: no message and no retry.
            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
            }
        });
    }

    public static void reward(Context context, int taskType) {
        INSTANCE.triggerTask(context, taskType);
    }

    public void completeTask(Context context, int taskType) {
        triggerTask(context, taskType);
    }

    public void finishTask(Context context, int taskType) {
        triggerTask(context, taskType);
    }

    interface TaskService {

        /**
         * The task type is sent as the type query parameter.
         */
        @POST("task/finish")
        Call<BaseEntity<String>> finishTask(@Query("type") int type);
    }
}
