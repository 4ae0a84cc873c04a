/*
 * Runs the upstream subscription on the io scheduler and delivers items on the Android main
 * thread, optionally starting the subscription after delayMillis.
 */
package com.qianfanyun.base.retrofit.rx;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformer<T> implements FlowableTransformer<T, T> {

    private final long delayMillis;

    public SchedulerTransformer(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // Zero or negative means no delay; the delay postpones the start of the request, not each
        // item.
        Flowable<T> source = delayMillis > 0 ? upstream.delaySubscription(delayMillis, TimeUnit.MILLISECONDS) : upstream;
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
