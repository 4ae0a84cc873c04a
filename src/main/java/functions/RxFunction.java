package functions;

import io.reactivex.functions.Function;

public interface RxFunction<T, R> extends Function<T, R> {
}
