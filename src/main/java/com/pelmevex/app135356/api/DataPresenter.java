/*
 * Builds GET requests for the chat lists (subscriptions, wallet messages, nearby people) and runs
 * them through send. Each public method puts its query parameters on a URL under the configured
 * host and names the entity class its answer is parsed into. send adds the bearer token when a
 * user is logged in, queues the call on the shared client and posts the result to the main thread.
 * The callback gets onBefore first, then onError or onSuccess, and onAfter in both cases.
 */
package com.pelmevex.app135356.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.chat.MyGroupEntity;
import com.pelmevex.app135356.entity.chat.NearbyEntity;
import com.pelmevex.app135356.entity.chat.WalletEntity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import config.HostConfig;
import session.UserSession;

/**
 * The chat lists' requests. Each answer is parsed into the entity of its request and handed to the
 * callback on the main thread.
 */
public class DataPresenter<T> {

    /**
     * These are static, so every instance shares one client and one main-thread handler.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * One page (from 1) of the service accounts the user subscribes to.
     */
    public void requestSubscriptionList(int page, HttpCallback<MyGroupEntity> callback) {
        // The page goes as its decimal text; for example, page 2 becomes page=2 in the query.
        HttpUrl url = HttpUrl.parse(HostConfig.getHost() + "chat/subscription-list").newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .build();
        send(url, MyGroupEntity.class, callback);
    }

    /**
     * The wallet messages older than the message lastId ("0": the newest page).
     */
    public void requestWalletDetail(String lastId, HttpCallback callback) {
        HttpUrl url = HttpUrl.parse(HostConfig.getHost() + "chat/wallet-detail").newBuilder()
                .addQueryParameter("last_id", lastId)
                .build();
        send(url, WalletEntity.class, callback);
    }

    /**
     * One page (from 1) of the people near the given place, filtered by sex (1 male, 2 female), age
     * group and how recently they were seen (1 15 minutes, 2 an hour, 3 a day, 4 three days); 0: any.
     */
    public void getNearbyList(String longitude, String latitude, int sex, int age, int time, int page, HttpCallback callback) {
        HttpUrl url = HttpUrl.parse(HostConfig.getHost() + "chat/nearby").newBuilder()
                .addQueryParameter("longitude", longitude)
                .addQueryParameter("latitude", latitude)
                .addQueryParameter("sex", String.valueOf(sex))
                .addQueryParameter("age", String.valueOf(age))
                .addQueryParameter("time", String.valueOf(time))
                .addQueryParameter("page", String.valueOf(page))
                .build();
        send(url, NearbyEntity.class, callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void send(HttpUrl url, final Class<?> answerType, final HttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(url).get();
        UserSession session = UserSession.getInstance();
        // The header is added only when the session is logged in and has a non-null token;
        // otherwise the request goes without authorization.
        if (session.isLogin() && session.getToken() != null) {
            builder.header("authorization", "Bearer " + session.getToken());
        }
        final Request request = builder.build();
        // onBefore runs on the caller's thread, before the call is queued.
        callback.onBefore(request);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, final IOException e) {
                // Failures arrive on OkHttp's thread, and posting to MAIN moves the callback onto
                // the main thread; -1 stands in for the missing HTTP status.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e, -1);
                        callback.onAfter();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final int code = response.code();
                // The body is read here, off the main thread, and only its text and the status
                // code go into the runnable.
                final String body = response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every status but 200 counts as an error, including other 2xx codes; for
                        // example, 404 gives onError with an IOException "HTTP 404" and code 404.
                        if (code != 200) {
                            callback.onError(request, new IOException("HTTP " + code), code);
                        } else {
                            callback.onSuccess(JSON.parseObject(body, answerType));
                        }
                        // onAfter follows both branches, so the caller can end its loading state
                        // in one place.
                        callback.onAfter();
                    }
                });
            }
        });
    }
}
