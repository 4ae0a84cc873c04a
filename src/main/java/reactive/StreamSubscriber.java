package reactive;

/**
 * Receives a stream's items: first its subscription (to ask for items), then the items, then the end or an error.
 */
public interface StreamSubscriber<T> {
    void onSubscribe(StreamSubscription subscription);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
