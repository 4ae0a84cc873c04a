package rx;

import io.reactivex.FlowableEmitter;

/**
 * Hands the items of a stream being created to its subscriber.
 */
public class StreamEmitter<T> {
    private final FlowableEmitter<T> emitter;

    StreamEmitter(FlowableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void onNext(T item) {
        emitter.onNext(item);
    }

    public void onError(Throwable error) {
        emitter.onError(error);
    }

    public void onComplete() {
        emitter.onComplete();
    }
}
