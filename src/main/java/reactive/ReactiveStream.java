package reactive;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The app's stream type: a Flowable with the operators the app uses. The API client returns it
 * for service methods declared with it.
 */
public class ReactiveStream<T> implements Publisher<T> {

    private final Flowable<T> source;

    public ReactiveStream(Flowable<T> source) {
        this.source = source;
    }

    public static <T> ReactiveStream<T> just(T item) {
        return new ReactiveStream<>(Flowable.just(item));
    }

    public ReactiveStream<T> delay(long time, TimeUnit unit) {
        return new ReactiveStream<>(source.delay(time, unit));
    }

    public ReactiveStream<T> subscribeOn(Scheduler scheduler) {
        return new ReactiveStream<>(source.subscribeOn(scheduler));
    }

    public ReactiveStream<T> observeOn(Scheduler scheduler) {
        return new ReactiveStream<>(source.observeOn(scheduler));
    }

    public <R> ReactiveStream<R> transform(FlowableTransformer<? super T, ? extends R> transformer) {
        return new ReactiveStream<R>(source.compose(transformer));
    }

    public <R> ReactiveStream<R> compose(FlowableTransformer<? super T, ? extends R> transformer) {
        return transform(transformer);
    }

    public <R> ReactiveStream<R> flatMap(Function<? super T, ? extends Publisher<? extends R>> mapper) {
        return new ReactiveStream<R>(source.flatMap(mapper));
    }

    public Flowable<T> onErrorReturn(Function<? super Throwable, ? extends T> valueSupplier) {
        return source.onErrorReturn(valueSupplier);
    }

    public Disposable subscribeNext(Consumer<? super T> onNext) {
        return source.subscribe(onNext);
    }

    @Override
    public void subscribe(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
