/*
 * Sends a like for a reply through a Retrofit service and shows a toast only when something went
 * wrong.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;

import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ReplyUtils {

    /**
     * Likes the reply pid of thread tid; a refused like shows the server's reason.
     */
    public static void likeReply(Context context, int tid, int position, int pid) {
        // The pending callback keeps only the application context, not the calling screen.
        final Context appContext = context.getApplicationContext();
        ApiClient.getInstance().create(ReplyService.class).likeReply(tid, position, pid).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                // A like with ret 0 shows nothing; a nonzero ret shows the server's text, if it
                // sent any.
                if (body != null && body.getRet() != 0 && body.getText() != null) {
                    Toast.makeText(appContext, body.getText(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                // Network or parsing failures show a fixed failure message instead.
                Toast.makeText(appContext, "点赞失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    interface ReplyService {

        /**
         * tid, position and pid travel as query parameters of a POST with no body.
         */
        @POST("forum/reply-like")
        Call<BaseEntity<String>> likeReply(@Query("tid") int tid, @Query("position") int position, @Query("pid") int pid);
    }
}
