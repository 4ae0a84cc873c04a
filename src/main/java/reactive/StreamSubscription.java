package reactive;

/**
 * A subscriber's hold on a stream: how many more items it wants, or that it wants no more.
 */
public interface StreamSubscription {
    void request(long n);

    void cancel();
}
