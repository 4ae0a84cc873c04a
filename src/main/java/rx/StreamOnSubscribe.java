package rx;

/**
 * Produces a created stream's items when it is subscribed to.
 */
public interface StreamOnSubscribe<T> {
    void subscribe(StreamEmitter<T> emitter) throws Exception;
}
