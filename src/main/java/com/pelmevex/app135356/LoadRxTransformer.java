/*
 * Wraps LoadFunction as a FlowableTransformer, so a Flowable of BaseEntity values is composed into
 * a Flowable of T, using the what value fixed at construction.
 */
package com.pelmevex.app135356;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.rx.LoadFunction;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public final class LoadRxTransformer<T> implements FlowableTransformer<BaseEntity<T>, T> {

    /**
     * Passed unchanged to each LoadFunction that apply creates.
     */
    private final int what;

    /** A transformer for compose: a LoadFunction built with what. */
    public LoadRxTransformer(int what) {
        this.what = what;
    }

    @Override
    public Publisher<T> apply(Flowable<BaseEntity<T>> upstream) {
        return upstream.compose(new LoadFunction<T>(what));
    }

    /**
     * Raw-typed shortcut that composes a LoadFunction built with 0, without a transformer
     * instance.
     */
    public static Flowable applyLoad(Flowable upstream) {
        return upstream.compose(new com.qianfanyun.base.retrofit.rx.LoadFunction(0));
    }
}
