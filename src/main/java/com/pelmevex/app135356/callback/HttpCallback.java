package com.pelmevex.app135356.callback;

import com.squareup.okhttp.Request;

/**
 * The answer of one request, on the main thread: onBefore as it goes out, then onSuccess with the
 * parsed answer or onError with the HTTP status (-1 when no answer came), then onAfter.
 */
public class HttpCallback<T> {

    public void onBefore(Request request) {
    }

    public void onSuccess(T response) {
    }

    public void onError(Request request, Exception e, int code) {
    }

    public void onAfter() {
    }
}
