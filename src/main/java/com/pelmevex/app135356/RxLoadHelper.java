package com.pelmevex.app135356;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reactive.ReactiveStream;

/** Runs a request off the main thread and hands its items to the main thread. */
public final class RxLoadHelper {

    private RxLoadHelper() {
    }

    public static <T> ReactiveStream<T> wrap(ReactiveStream<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
