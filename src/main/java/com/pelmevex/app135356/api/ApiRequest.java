package com.pelmevex.app135356.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.entity.AllCategoryEntity;
import com.pelmevex.app135356.classify.entity.MyConsumeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;

import config.HostConfig;
import session.UserSession;

/**
 * Requests of the site's API; each answer is parsed into its entity and handed to the callback on the
 * main thread.
 */
public class ApiRequest<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The classify information's consumption records, one page from cursor (0: the first). */
    public void getConsumeList(int cursor, HttpCallback callback) {
        get("classify/consume-list", MyConsumeEntity.class, callback, "cursor", String.valueOf(cursor));
    }

    /** All classify categories, each with its child categories. */
    public void requestAllCategory(HttpCallback callback) {
        get("classify/all-category", AllCategoryEntity.class, callback);
    }

    /** The information of one category (its publish groups). */
    public void requestCategoryInfo(int categoryId, HttpCallback callback) {
        get("classify/category-info", BaseEntity.class, callback, "category_id", String.valueOf(categoryId));
    }

    private void get(String path, Type answer, HttpCallback callback, String... params) {
        HttpUrl.Builder url = HttpUrl.parse(HostConfig.getHost() + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        send(builder().url(url.build()).get().build(), answer, callback);
    }

    private Request.Builder builder() {
        Request.Builder builder = new Request.Builder();
        UserSession session = UserSession.getInstance();
        if (session.isLogin() && session.getToken() != null) {
            builder.header("authorization", "Bearer " + session.getToken());
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private void send(final Request request, final Type type, final HttpCallback callback) {
        callback.onBefore(request);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, final IOException e) {
                MAIN.post(() -> {
                    callback.onError(request, e, -1);
                    callback.onAfter();
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                MAIN.post(() -> {
                    if (code != 200) {
                        callback.onError(request, new IOException("HTTP " + code), code);
                    } else {
                        callback.onSuccess(JSON.parseObject(body, type));
                    }
                    callback.onAfter();
                });
            }
        });
    }
}
