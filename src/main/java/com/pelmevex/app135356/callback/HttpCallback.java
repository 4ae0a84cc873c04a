package com.pelmevex.app135356.callback;

import com.pelmevex.app135356.entity.BaseResultEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.RetrofitTemp;
import com.squareup.okhttp.Request;

/**
 * The answer of one request, on the main thread: onBefore as it goes out, then onSuccess with the
 * parsed answer or onError with the HTTP status (-1 when no answer came), then onAfter. The base onSuccess
 * shows the site's text of an answer with a non-zero ret (RetrofitTemp's handler, as ApiCallback does).
 */
public class HttpCallback<T> {

    public void onBefore(Request request) {
    }

    public void onSuccess(T response) {
        if (response instanceof BaseEntity && ((BaseEntity<?>) response).getRet() != 0) {
            RetrofitTemp.INSTANCE.netErrorHandler(((BaseEntity<?>) response).getRet(), ((BaseEntity<?>) response).getText(), "");
        } else if (response instanceof BaseResultEntity && ((BaseResultEntity) response).getRet() != 0) {
            RetrofitTemp.INSTANCE.netErrorHandler(((BaseResultEntity) response).getRet(), ((BaseResultEntity) response).getText(), "");
        }
    }

    public void onError(Request request, Exception e, int code) {
    }

    public void onAfter() {
    }
}
