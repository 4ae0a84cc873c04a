/*
 * Unlike BaseObserver it never looks inside an item, so it expects a stream already passed through
 * ResultTransformer; non-zero rets and failures reach RetrofitTemp before the subclass callbacks.
 */
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.RetrofitTemp;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import retrofit2.HttpException;

/**
 * Receives an unwrapped request: its data, an answer whose ret is not 0 (a ResultException), or
 * a failure with its HTTP code (-1 off HTTP); onAfter comes last either way.
 */
public abstract class ResultSubscriber<T> implements FlowableSubscriber<T> {

    public abstract void onSuccess(T t);

    public abstract void onOtherRet(BaseEntity<T> t, int ret);

    public abstract void onFail(Throwable e, int errorNo);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so items are never held back by backpressure.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultTransformer.ResultException) {
            // ResultException keeps a raw BaseEntity, hence the unchecked cast back to
            // BaseEntity<T>.
            BaseEntity<T> entity = ((ResultTransformer.ResultException) e).getEntity();
            RetrofitTemp.INSTANCE.netErrorHandler(entity.getRet(), entity.getText(), "");
            onOtherRet(entity, entity.getRet());
        } else {
            // HttpException carries the status code; anything else, such as an IOException,
            // reports -1.
            int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
            RetrofitTemp.INSTANCE.handleFailure(String.valueOf(code), "");
            onFail(e, code);
        }
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
