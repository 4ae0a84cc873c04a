package com.pelmevex.app135356;

import com.qianfanyun.base.retrofit.rx.SchedulerTransformer;

import io.reactivex.Flowable;

/** Runs a request off the main thread and hands its items to the main thread. */
public final class RxLoadHelper {

    private RxLoadHelper() {
    }

    public static <T> Flowable<T> wrap(Flowable<T> upstream) {
        return upstream.compose(new SchedulerTransformer<T>(0));
    }
}
