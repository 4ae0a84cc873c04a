package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and hands its data to the main thread; an answer with a
 * ret other than 0 becomes a ResultException tagged with what.
 */
public class LoadFunction<T> implements FlowableTransformer<BaseEntity<T>, T> {

    private final int what;

    public LoadFunction(int what) {
        this.what = what;
    }

    @Override
    public Publisher<T> apply(Flowable<BaseEntity<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .compose(new ResultTransformer<T>(what))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
