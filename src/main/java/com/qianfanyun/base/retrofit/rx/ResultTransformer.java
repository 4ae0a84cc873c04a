/*
 * Unwraps each BaseEntity answer into its data, turning a non-zero ret into a ResultException
 * error that keeps the whole entity and the caller's what tag, so a subscriber can tell a refused
 * answer from a network failure.
 */
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

public class ResultTransformer<T> implements FlowableTransformer<BaseEntity<T>, T> {

    private final int what;

    public ResultTransformer(int what) {
        this.what = what;
    }

    @Override
    public Publisher<T> apply(Flowable<BaseEntity<T>> upstream) {
        return upstream.map(new Function<BaseEntity<T>, T>() {
            @Override
            public T apply(BaseEntity<T> entity) {
                // Throwing inside map ends the stream with onError and cancels the source; a ret-0
                // answer with null data also ends in an error, since RxJava 2 map rejects null.
                if (entity.getRet() != 0) {
                    throw new ResultException(entity, what);
                }
                return entity.getData();
            }
        });
    }

    public static class ResultException extends RuntimeException {

        private final BaseEntity entity;
        private final int what;

        public ResultException(BaseEntity entity, int what) {
            super(entity.getText());
            this.entity = entity;
            this.what = what;
        }

        public BaseEntity getEntity() {
            return entity;
        }

        public int getWhat() {
            return what;
        }
    }
}
