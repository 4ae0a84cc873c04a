package rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import reactive.StreamSubscriber;
import reactive.StreamSubscription;

/**
 * A stream created from the app's code (a Flowable), run on the schedulers asked for.
 */
public class ReactiveStream<T> {

    private final Flowable<T> source;

    private ReactiveStream(Flowable<T> source) {
        this.source = source;
    }

    public static <T> ReactiveStream<T> create(StreamOnSubscribe<T> onSubscribe, BackpressureStrategy strategy) {
        return new ReactiveStream<>(Flowable.create(emitter -> onSubscribe.subscribe(new StreamEmitter<>(emitter)), strategy));
    }

    public ReactiveStream<T> subscribeOn(Scheduler scheduler) {
        return new ReactiveStream<>(source.subscribeOn(scheduler));
    }

    public ReactiveStream<T> observeOn(Scheduler scheduler) {
        return new ReactiveStream<>(source.observeOn(scheduler));
    }

    public void subscribe(final StreamSubscriber<T> subscriber) {
        source.subscribe(new Subscriber<T>() {
            @Override
            public void onSubscribe(final Subscription subscription) {
                subscriber.onSubscribe(new StreamSubscription() {
                    @Override
                    public void request(long n) {
                        subscription.request(n);
                    }

                    @Override
                    public void cancel() {
                        subscription.cancel();
                    }
                });
            }

            @Override
            public void onNext(T item) {
                subscriber.onNext(item);
            }

            @Override
            public void onError(Throwable error) {
                subscriber.onError(error);
            }

            @Override
            public void onComplete() {
                subscriber.onComplete();
            }
        });
    }
}
