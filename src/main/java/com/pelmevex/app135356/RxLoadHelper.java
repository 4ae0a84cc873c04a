package com.pelmevex.app135356;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

/** Runs a request off the main thread and hands its items to the main thread. */
public final class RxLoadHelper {

    private RxLoadHelper() {
    }

    public static <T> Flowable<T> wrap(Flowable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
