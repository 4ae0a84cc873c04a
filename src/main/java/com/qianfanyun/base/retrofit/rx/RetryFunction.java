/*
 * Built on retryWhen: each error is paired with a running attempt number, and the pair yields
 * either a one-second timer, whose emission resubscribes to the source, or an error, which ends
 * the stream.
 */
package com.qianfanyun.base.retrofit.rx;

import org.reactivestreams.Publisher;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Repeats a request that failed on the network, a second apart, up to the given number of times
 * (0 meaning DEFAULT_RETRIES); other failures pass through at once.
 */
public class RetryFunction<T> implements FlowableTransformer<T, T> {

    public static final int DEFAULT_RETRIES = 3;

    private final int retries;

    public RetryFunction(int retries) {
        // Zero or a negative count falls back to DEFAULT_RETRIES, so new RetryFunction(-1) retries
        // 3 times.
        this.retries = retries > 0 ? retries : DEFAULT_RETRIES;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.retryWhen(new Function<Flowable<Throwable>, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Flowable<Throwable> errors) {
                // range(1, retries + 1) numbers the errors; with retries 3 the first three
                // IOExceptions get attempts 1 to 3 and wait, and a fourth gets 4 and is passed on,
                // so the source runs at most four times.
                return errors.zipWith(Flowable.range(1, retries + 1), new BiFunction<Throwable, Integer, Object[]>() {
                    @Override
                    public Object[] apply(Throwable error, Integer attempt) {
                        return new Object[]{error, attempt};
                    }
                }).flatMap(new Function<Object[], Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Object[] pair) {
                        Throwable error = (Throwable) pair[0];
                        int attempt = (Integer) pair[1];
                        // Any other error, such as an HttpException from a bad status, ends the
                        // stream on its first occurrence.
                        if (!(error instanceof IOException) || attempt > retries) {
                            return Flowable.error(error);
                        }
                        return Flowable.timer(1, TimeUnit.SECONDS);
                    }
                });
            }
        });
    }
}
