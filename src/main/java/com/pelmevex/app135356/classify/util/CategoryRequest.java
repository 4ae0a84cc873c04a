package com.pelmevex.app135356.classify.util;

import android.content.Context;

import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.entity.RequestResultCallback;
import com.qianfanyun.base.entity.BaseEntity;
import com.squareup.okhttp.Request;

/**
 * Asks the site about one category chosen to publish in, and tells the caller when it has answered.
 */
public class CategoryRequest {

    public static void request(Context context, final int categoryId, String name, final RequestResultCallback callback) {
        new ApiRequest<BaseEntity>().requestCategoryInfo(categoryId, new HttpCallback<BaseEntity>() {
            @Override
            public void onError(Request request, Exception e, int code) {
                callback.result(categoryId);
            }

            @Override
            public void onSuccess(BaseEntity response) {
                callback.result(categoryId);
            }
        });
    }
}
