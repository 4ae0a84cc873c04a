package functions;

import io.reactivex.functions.Consumer;

public interface RxConsumer<T> extends Consumer<T> {
}
