package com.pelmevex.app135356;

public final class RetryRxTransformer {

    /**
     * Returns upstream transformed through a RetryFunction built with 0.
     */
    public static reactive.ReactiveStream applyRetry(reactive.ReactiveStream upstream) {
        return upstream.transform(new com.qianfanyun.base.retrofit.rx.RetryFunction(0));
    }
}
