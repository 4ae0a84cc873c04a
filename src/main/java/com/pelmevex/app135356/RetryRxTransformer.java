/*
 * Wraps RetryFunction as a FlowableTransformer that keeps the element type, using the retry count
 * fixed at construction.
 */
package com.pelmevex.app135356;

import com.qianfanyun.base.retrofit.rx.RetryFunction;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public final class RetryRxTransformer<T> implements FlowableTransformer<T, T> {

    /**
     * Passed unchanged to each RetryFunction that apply creates.
     */
    private final int retries;

    /** A transformer for compose: a RetryFunction built with retries. */
    public RetryRxTransformer(int retries) {
        this.retries = retries;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.compose(new RetryFunction<T>(retries));
    }

    /**
     * Raw-typed shortcut that composes a RetryFunction built with 0, without a transformer
     * instance.
     */
    public static Flowable applyRetry(Flowable upstream) {
        return upstream.compose(new com.qianfanyun.base.retrofit.rx.RetryFunction(0));
    }
}
