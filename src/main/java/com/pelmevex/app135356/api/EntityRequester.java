package com.pelmevex.app135356.api;

import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.SimpleReplyEntity;
import com.pelmevex.app135356.entity.forum.ForumListActivityEntity;
import com.pelmevex.app135356.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app135356.entity.forum.ResultForumPlateEntity;
import com.pelmevex.app135356.entity.forum.ResultPublishForumEntity;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.Arrays;

import config.HostConfig;
import session.UserSession;

/**
 * The forum's older lists and replies: each answer is parsed into its entity and handed to the callback on the
 * main thread.
 */
public class EntityRequester<T> {

    /** One page (from 1) of the threads of every board, by order: "hits" (24-hour hot), "dateline", "lastpost". */
    public void requestForumPlates(int page, String order, HttpCallback callback) {
        get("forum/thread-list", ResultForumPlateEntity.class, callback, "page", String.valueOf(page), "orderby", order);
    }

    /** One page (from 1) of the threads of the last 48 hours, by order ("hits"). */
    public void requestHotPosts(int page, String order, HttpCallback callback) {
        get("forum/hot-threads", Forum_48HotActivityEntity.class, callback, "page", String.valueOf(page),
                "orderby", order, "hours", "48");
    }

    /** One page (from 1) of a board's threads by order ("lastpost", "dateline", "hot"), of one type (0: all). */
    public void requestForumList(String fid, String order, int typeId, int page, HttpCallback callback) {
        get("forum/forum-list", ForumListActivityEntity.class, callback, "fid", fid, "orderby", order,
                "typeid", String.valueOf(typeId), "page", String.valueOf(page));
    }

    /** Collects the board (favor 1) or takes it out of the collection (0). */
    public void collectForum(String fid, int favor, HttpCallback callback) {
        post("forum/collect-forum", SimpleReplyEntity.class, callback, "fid", fid, "is_favor", String.valueOf(favor));
    }

    /** A reply to the thread (to the post pid, replying to the user rUid), its items' json, from where and what. */
    public void publishReply(String fid, String tid, String title, String pid, String touchId, String json, String rUid,
                             String typeId, int from, String latitude, String longitude, String device,
                             String system, String network, String maxSize, int[] atUids, HttpCallback callback) {
        post("forum/post-reply", ResultPublishForumEntity.class, callback, "fid", fid, "tid", tid, "title", title,
                "pid", pid, "touch_id", touchId, "items", json, "r_uid", rUid, "typeid", typeId == null ? "" : typeId,
                "from", String.valueOf(from), "latitude", latitude, "longitude", longitude, "device", device,
                "system", system, "network", network, "max_size", maxSize,
                "at_uids", Arrays.toString(atUids));
    }

    private void get(String path, Type answer, HttpCallback callback, String... params) {
        HttpUrl.Builder url = HttpUrl.parse(HostConfig.getHost() + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        ApiRequest.send(signed().url(url.build()).get().build(), answer, callback);
    }

    private void post(String path, Type answer, HttpCallback callback, String... params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        ApiRequest.send(signed().url(HostConfig.getHost() + path).post(form.build()).build(), answer, callback);
    }

    private Request.Builder signed() {
        Request.Builder builder = new Request.Builder();
        UserSession session = UserSession.getInstance();
        if (session.isLogin() && session.getToken() != null) {
            builder.header("authorization", "Bearer " + session.getToken());
        }
        return builder;
    }
}
