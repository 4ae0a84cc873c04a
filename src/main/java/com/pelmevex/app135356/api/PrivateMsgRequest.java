/*
 * Fetches and clears the message center's tip messages. getTipMessages sends type and page as
 * query parameters, and clearTipMessages POSTs type and mid as a form. Both requests start from
 * builder(), which adds the bearer token of a logged-in session. send queues them on a shared
 * client and delivers onError or onSuccess, then onAfter, on the main thread. The answer type is
 * not passed in; it is read from the callback's generic superclass.
 */
package com.pelmevex.app135356.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.callback.HttpCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import config.HostConfig;
import session.UserSession;

/**
 * The tip messages of the message center (type 1: Pai, type 2: forum). The answer is parsed into
 * the type the callback is declared with.
 */
public class PrivateMsgRequest<T> {

    /**
     * These are static, so every instance shares one client and one main-thread handler.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * One page of tip messages; page is the offset the list has reached.
     */
    public void getTipMessages(int type, String page, HttpCallback<T> callback) {
        HttpUrl url = HttpUrl.parse(HostConfig.getHost() + "message/tip-list").newBuilder()
                .addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("page", page)
                .build();
        send(builder().url(url).get().build(), callback);
    }

    /**
     * Clears the tip messages of the type up to and including the message mid.
     */
    public void clearTipMessages(int type, int mid, HttpCallback<T> callback) {
        FormEncodingBuilder form = new FormEncodingBuilder()
                .add("type", String.valueOf(type))
                .add("mid", String.valueOf(mid));
        send(builder().url(HostConfig.getHost() + "message/clear-tip").post(form.build()).build(), callback);
    }

    private Request.Builder builder() {
        Request.Builder builder = new Request.Builder();
        UserSession session = UserSession.getInstance();
        if (session.isLogin() && session.getToken() != null) {
            builder.header("authorization", "Bearer " + session.getToken());
        }
        return builder;
    }

    private void send(final Request request, final HttpCallback<T> callback) {
        callback.onBefore(request);
        // The answer type is resolved once, before queuing, and the network callbacks use it
        // later.
        final Type type = answerType(callback);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, final IOException e) {
                // Network failures are posted to the main thread with code -1, because there is no
                // HTTP status.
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
                // The body is read on OkHttp's thread, and only its text and code reach the main
                // thread.
                final String body = response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status but 200 is an error carrying that status; a 200 body is
                        // parsed into the resolved type.
                        if (code != 200) {
                            callback.onError(request, new IOException("HTTP " + code), code);
                        } else {
                            T answer = JSON.parseObject(body, type);
                            callback.onSuccess(answer);
                        }
                        callback.onAfter();
                    }
                });
            }
        });
    }

    /**
     * If the callback's class extends a superclass written with a type argument, such as extends
     * HttpCallback<X>, the result is X. Any other callback class gives Object.class, and the
     * answer is then parsed as a plain Object.
     */
    private static Type answerType(HttpCallback<?> callback) {
        Type superType = callback.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
