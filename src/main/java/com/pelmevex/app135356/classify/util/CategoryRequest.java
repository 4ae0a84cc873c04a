/*
 * Static helpers for starting a publish. request only forwards to startByCategory, which asks for
 * the category's info and picks the next screen from its "groups" array. More than one group opens
 * SelectUserStatusAtivity with the category id and name; otherwise openForm starts
 * ClassifyPublishActivity with the single group's id, or 0 when there is none. startByGroup is the
 * step after an identity has been chosen and ends in the same openForm, while the callback hears
 * the category id whether the request fails or succeeds.
 */
package com.pelmevex.app135356.classify.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.activity.ClassifyPublishActivity;
import com.pelmevex.app135356.classify.activity.SelectUserStatusAtivity;
import com.pelmevex.app135356.classify.entity.GroupInfoEntity;
import com.pelmevex.app135356.classify.entity.RequestResultCallback;
import com.qianfanyun.base.entity.BaseEntity;
import com.squareup.okhttp.Request;

/**
 * Starts publishing in a category: asks the site about the category, then opens the identity choice when it has
 * several publisher identities (groups), else the publish form under its one identity (or none).
 */
public class CategoryRequest {

    public static void request(Context context, final int categoryId, String name, final RequestResultCallback callback) {
        startByCategory(context, categoryId, name, callback);
    }

    public static void startByCategory(final Context context, final int categoryId, final String name,
                                       final RequestResultCallback callback) {
        new ApiRequest<BaseEntity>().requestCategoryInfo(categoryId, new HttpCallback<BaseEntity>() {
            @Override
            public void onError(Request request, Exception e, int code) {
                // The callback fires on error too, so the caller hears back even though no screen
                // opens.
                if (callback != null) {
                    callback.result(categoryId);
                }
            }

            @Override
            public void onSuccess(BaseEntity response) {
                // The superclass handling runs first, before the callback and the choice of screen
                // below.
                super.onSuccess(response);
                // The callback runs before the ret check, so it also fires for a non-zero ret,
                // when nothing opens.
                if (callback != null) {
                    callback.result(categoryId);
                }
                if (response.getRet() != 0) {
                    return;
                }
                // Requires the data to be a fastjson JSONObject; a missing "groups" key gives
                // null, which the checks below handle.
                JSONArray groups = ((JSONObject) response.getData()).getJSONArray("groups");
                if (groups != null && groups.size() > 1) {
                    Intent intent = new Intent(context, SelectUserStatusAtivity.class);
                    intent.putExtra("CATEGORY_ID", categoryId);
                    intent.putExtra("CATEGORY_NAME", name);
                    context.startActivity(intent);
                } else {
                    // A null or empty array opens the form as group 0; a single group uses its
                    // group_id, e.g. [{"group_id":5}] gives 5.
                    int groupId = groups == null || groups.isEmpty() ? 0 : groups.getJSONObject(0).getIntValue("group_id");
                    openForm(context, categoryId, groupId);
                }
            }
        });
    }

    /** After choosing an identity: next 1 opens the publish form as that identity; otherwise it may not publish. */
    public static void startByGroup(Context context, int next, GroupInfoEntity group, int categoryId, String categoryName) {
        // Both conditions must hold: next 1 with a null group, or any other next, shows the toast
        // instead.
        if (next == 1 && group != null) {
            openForm(context, categoryId, group.getGroup_id());
        } else {
            Toast.makeText(context, "暂不能以该身份发布", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The category id goes under the same "CATEGORY_ID" key used for the identity screen, and the
     * group id goes under "GROUP_ID".
     */
    private static void openForm(Context context, int categoryId, int groupId) {
        Intent intent = new Intent(context, ClassifyPublishActivity.class);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("GROUP_ID", groupId);
        context.startActivity(intent);
    }
}
