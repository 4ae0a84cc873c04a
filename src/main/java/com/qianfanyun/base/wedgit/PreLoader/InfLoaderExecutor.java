package com.qianfanyun.base.wedgit.PreLoader;

public interface InfLoaderExecutor {

    void getMoreData();

    /**
     * How many items before the end the next page starts loading, when preloading is on.
     */
    int getPreLoadOffset();

    boolean openPreLoad();

    boolean hasMoreData();

    boolean isLoading();
}
