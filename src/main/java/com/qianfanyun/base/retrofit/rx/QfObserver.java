/*
 * Adds nothing to BaseObserver; a subclass still implements its four abstract callbacks.
 */
package com.qianfanyun.base.retrofit.rx;

public abstract class QfObserver<T> extends BaseObserver<T> {
}
