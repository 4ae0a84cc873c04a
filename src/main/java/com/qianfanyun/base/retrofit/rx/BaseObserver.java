/*
 * Base subscriber for request streams: it takes every item at once, turns each answer into
 * onSuccess, onOtherRet or onFail, and reports non-zero rets and failures to RetrofitTemp before
 * the subclass hears of them. onAfter runs when the stream ends, by completion or by error.
 */
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.RetrofitTemp;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import retrofit2.HttpException;

public abstract class BaseObserver<T> implements FlowableSubscriber<T> {

    public abstract void onSuccess(T t);

    public abstract void onOtherRet(BaseEntity baseEntity, int ret);

    public abstract void onFail(Throwable e, int httpCode);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for all items at once, so the source is never held back by backpressure.
        s.request(Long.MAX_VALUE);
    }

    /**
     * A stream that was not unwrapped still carries the BaseEntity: its data goes on, or its ret.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (t instanceof BaseEntity) {
            BaseEntity entity = (BaseEntity) t;
            // Only ret 0 counts as success; any other ret, such as 1, skips onSuccess entirely.
            if (entity.getRet() == 0) {
                onSuccess((T) entity.getData());
            } else {
                // The global handler hears of the ret before the subclass does.
                RetrofitTemp.INSTANCE.netErrorHandler(entity.getRet(), entity.getText(), "");
                onOtherRet(entity, entity.getRet());
            }
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultTransformer.ResultException) {
            BaseEntity entity = ((ResultTransformer.ResultException) e).getEntity();
            RetrofitTemp.INSTANCE.netErrorHandler(entity.getRet(), entity.getText(), "");
            onOtherRet(entity, entity.getRet());
        } else {
            // A 404 response gives code 404 and handleFailure("404", ""); a failure with no HTTP
            // response, such as a socket timeout, gives -1.
            int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
            RetrofitTemp.INSTANCE.handleFailure(String.valueOf(code), "");
            onFail(e, code);
        }
        // Runs after either branch; onComplete is not called after an error, so onAfter happens
        // once per stream.
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
