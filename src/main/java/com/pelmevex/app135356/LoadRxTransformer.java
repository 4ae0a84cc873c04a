package com.pelmevex.app135356;

public final class LoadRxTransformer {

    /**
     * Returns upstream transformed through a LoadFunction built with 0.
     */
    public static reactive.ReactiveStream applyLoad(reactive.ReactiveStream upstream) {
        return upstream.transform(new com.qianfanyun.base.retrofit.rx.LoadFunction(0));
    }
}
