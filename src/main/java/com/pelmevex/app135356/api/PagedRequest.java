package com.pelmevex.app135356.api;


import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app135356.entity.pai.Pai_WeekorMonthHotEntity;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;

import config.HostConfig;
import session.UserSession;

/**
 * Paged lists of Pai: each answer is parsed into its entity and handed to the callback on the main thread.
 */
public class PagedRequest<T> {


    /** The hot moments of this week (hotType 1) or this month (2), page from 1. */
    public void requestWeekOrMonthHot(int page, int hotType, HttpCallback callback) {
        getHotList(page, hotType == 2 ? 2 : 1, callback);
    }

    /** The hot moments of today (type 0), this week (1) or this month (2), page from 1. */
    public void getHotList(int page, int type, HttpCallback callback) {
        get("side/hot-list", Pai_WeekorMonthHotEntity.class, callback, "page", String.valueOf(page),
                "type", String.valueOf(type));
    }

    /** The users most active in the last 24 hours, page from 1. */
    public void requestActiveList(int page, int pageSize, HttpCallback callback) {
        get("side/active-list", Pai24hActiveEntity.class, callback, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize));
    }

    private void get(String path, Type answer, final HttpCallback callback, String... params) {
        HttpUrl.Builder url = HttpUrl.parse(HostConfig.getHost() + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        Request.Builder builder = new Request.Builder().url(url.build()).get();
        UserSession session = UserSession.getInstance();
        if (session.isLogin() && session.getToken() != null) {
            builder.header("authorization", "Bearer " + session.getToken());
        }
        ApiRequest.send(builder.build(), answer, callback);
    }
}
