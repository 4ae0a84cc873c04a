package com.pelmevex.app135356.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.entity.AllCategoryEntity;
import com.pelmevex.app135356.classify.entity.ClassifyBottomDataEntity;
import com.pelmevex.app135356.classify.entity.ClassifyGroupInfoEntity;
import com.pelmevex.app135356.classify.entity.ClassifyPublishEntity;
import com.pelmevex.app135356.classify.entity.CommitResultEntity;
import com.pelmevex.app135356.classify.entity.FuzzySearchEntity;
import com.pelmevex.app135356.classify.entity.GroupPublishedEntity;
import com.pelmevex.app135356.classify.entity.MyClassifyListEntity;
import com.pelmevex.app135356.classify.entity.MyClassifyResultEntity;
import com.pelmevex.app135356.classify.entity.MyConsumeEntity;
import com.pelmevex.app135356.classify.entity.PublishCallBackEntity;
import com.pelmevex.app135356.classify.entity.PublishLimitEntity;
import com.pelmevex.app135356.classify.entity.SearchResultEntity;
import com.pelmevex.app135356.entity.SimpleReplyEntity;
import com.pelmevex.app135356.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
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

    /** The signed-in user's collected classified items, one page from cursor (0: the first). */
    public void getCollectionList(int cursor, HttpCallback callback) {
        get("classify/collection-list", ModuleDataEntity.class, callback, "cursor", String.valueOf(cursor));
    }

    /** Removes the classified item with the id from the user's collection. */
    public void deleteCollection(int id, HttpCallback callback) {
        post("classify/collection-delete", MyClassifyResultEntity.class, callback, "id", String.valueOf(id));
    }

    /** The classified items the signed-in user has viewed, one page from cursor (0: the first). */
    public void getClassifyHistory(int cursor, HttpCallback callback) {
        get("classify/history-list", ModuleDataEntity.class, callback, "cursor", String.valueOf(cursor));
    }

    /** Deletes the browse history entry of the item (type 0), or the whole history (type 1). */
    public void deleteBrowseHistory(int id, int type, HttpCallback callback) {
        post("classify/history-delete", MyClassifyResultEntity.class, callback, "id", String.valueOf(id),
                "type", String.valueOf(type));
    }

    /** The signed-in user's classified items of one status (1 pending, 2 showing, 3 unpaid, 4 expired). */
    public void getMyClassifyList(int status, int cursor, HttpCallback callback) {
        get("classify/my-list", MyClassifyListEntity.class, callback, "status", String.valueOf(status),
                "cursor", String.valueOf(cursor));
    }

    /** One classified item ({id, title, content, is_collect}); viewing it signed in adds it to the history. */
    public void getClassifyDetail(int id, HttpCallback callback) {
        get("classify/info-detail", new TypeReference<BaseEntity<JSONObject>>() {
        }.getType(), callback, "id", String.valueOf(id));
    }

    /** Adds the classified item to the user's collection, or takes it out. */
    public void setCollect(int id, boolean collect, HttpCallback callback) {
        post(collect ? "classify/collection-add" : "classify/collection-delete", BaseEntity.class, callback,
                "id", String.valueOf(id));
    }

    /** One page of the classified items of a category (0: every category) whose title or content has kw. */
    public void getClassifyList(int categoryId, String kw, int cursor, HttpCallback callback) {
        get("classify/list", ModuleDataEntity.class, callback, "category_id", String.valueOf(categoryId),
                "kw", kw == null ? "" : kw, "cursor", String.valueOf(cursor));
    }

    /** The publish form of the category for the identity (infoId -1: a new item, else the item edited). */
    public void requestPublishInfo(int groupId, int categoryId, int infoId, HttpCallback callback) {
        get("classify/publish-info", ClassifyPublishEntity.class, callback, "group_id", String.valueOf(groupId),
                "category_id", String.valueOf(categoryId), "info_id", String.valueOf(infoId));
    }

    /** Whether the user may publish now (fromEdit 1: a new item, 2: an edit). */
    public void requestPublishLimit(int fromEdit, HttpCallback callback) {
        get("classify/publish-limit", PublishLimitEntity.class, callback, "from_edit", String.valueOf(fromEdit));
    }

    /** The paid top placements of the category for the identity. */
    public void requestBottomData(int categoryId, int groupId, int infoId, HttpCallback callback) {
        get("classify/top-options", ClassifyBottomDataEntity.class, callback, "category_id", String.valueOf(categoryId),
                "group_id", String.valueOf(groupId), "info_id", String.valueOf(infoId));
    }

    /** Publishes the item (or saves the edit) with its field values and top placement. */
    public void commitPublish(CommitResultEntity result, HttpCallback callback) {
        post("classify/publish", PublishCallBackEntity.class, callback, "category_id", String.valueOf(result.getCategoryId()),
                "group_id", String.valueOf(result.getGroupId()), "info_id", String.valueOf(result.getInfoId()),
                "top_type", String.valueOf(result.getTopType()), "top_position", String.valueOf(result.getPosition()),
                "top_days", String.valueOf(result.getTopDays()),
                "fields", result.getFields() == null ? "[]" : result.getFields(),
                "extra", result.getExtra() == null ? "[]" : result.getExtra());
    }

    /** The publisher identities of the category. */
    public void requestGroupInfo(int categoryId, HttpCallback callback) {
        get("classify/group-info", ClassifyGroupInfoEntity.class, callback, "category_id", String.valueOf(categoryId));
    }

    /** What publishing in the category as the identity leads to. */
    public void requestGroupPublished(int categoryId, int groupId, HttpCallback callback) {
        get("classify/group-published", GroupPublishedEntity.class, callback, "category_id", String.valueOf(categoryId),
                "group_id", String.valueOf(groupId));
    }

    /** Keyword hints for a classify search in the category (0: all) as the user types. */
    public void fuzzySearch(int categoryId, String kw, HttpCallback callback) {
        get("classify/fuzzy-search", FuzzySearchEntity.class, callback, "category_id", String.valueOf(categoryId),
                "kw", kw);
    }

    /** The child categories of the category (0: the top ones) with items matching kw, and their numbers. */
    public void searchCategories(String categoryId, String kw, HttpCallback callback) {
        get("classify/search-categories", SearchResultEntity.class, callback, "category_id", categoryId,
                "kw", kw == null ? "" : kw);
    }

    /**
     * Saves the company album: order is the JSON array of the images' aids in their new order (0 for a new image,
     * in the order of the new ones), attachments the JSON of the new images as uploaded (null when none is new).
     */
    public void updateCompanyAlbum(String order, String attachments, HttpCallback callback) {
        if (attachments == null) {
            post("user/update-company-album", SimpleReplyEntity.class, callback, "order", order);
        } else {
            post("user/update-company-album", SimpleReplyEntity.class, callback, "order", order, "attaches", attachments);
        }
    }

    void post(String path, Type answer, HttpCallback callback, String... params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        send(builder().url(HostConfig.getHost() + path).post(form.build()).build(), answer, callback);
    }

    void get(String path, Type answer, HttpCallback callback, String... params) {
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

    /** Sends request, and hands the answer parsed as type (or the failure) to callback on the main thread. */
    @SuppressWarnings("unchecked")
    static void send(final Request request, final Type type, final HttpCallback callback) {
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
