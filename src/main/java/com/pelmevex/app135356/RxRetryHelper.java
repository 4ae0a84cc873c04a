package com.pelmevex.app135356;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.rx.ResultTransformer;
import com.qianfanyun.base.retrofit.rx.RetryFunction;

import io.reactivex.Flowable;

/** Retries a request that failed on the network and unwraps its answer's data. */
public final class RxRetryHelper {

    private RxRetryHelper() {
    }

    /** An answer with a ret other than 0 ends the stream with a ResultException. */
    public static <T> Flowable<T> wrap(Flowable<BaseEntity<T>> upstream) {
        return upstream.compose(new RetryFunction<BaseEntity<T>>(0)).compose(new ResultTransformer<T>(0));
    }
}
