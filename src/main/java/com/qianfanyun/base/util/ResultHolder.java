package com.qianfanyun.base.util;

/**
 * Keeps the last result of a request so a screen can use it after the answer came.
 */
public class ResultHolder<T> {

    private T result;

    public T get() {
        return result;
    }

    public void set(T result) {
        this.result = result;
    }
}
