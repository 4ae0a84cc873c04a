package db;

import entity.ThrowableEntity;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Keeps throwables in the app's Room database (the throwables table).
 */
public class ThrowableRecorder {

    /**
     * Records each Rx error that nothing handles, then hands it to the Rx error handler the app
     * installed before (which drops it, so the app doesn't crash).
     */
    public static void recordRxErrors() {
        final Consumer<? super Throwable> appHandler = RxJavaPlugins.getErrorHandler();
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Throwable error = throwable;
                // RxJava wraps the error that had nowhere to go; the stored row names the error itself.
                if ((error instanceof UndeliverableException || error instanceof OnErrorNotImplementedException)
                        && error.getCause() != null) {
                    error = error.getCause();
                }
                record("RxJava", error);
                if (appHandler != null) {
                    appHandler.accept(throwable);
                }
            }
        });
    }

    /** Stores the throwable under the tag, dated now; the write runs in the background. */
    public static void record(String tag, Throwable throwable) {
        ThrowableEntity entity = new ThrowableEntity();
        entity.tag = tag;
        entity.date = System.currentTimeMillis();
        entity.clazz = throwable.getClass().getName();
        entity.message = throwable.getMessage();
        AppDatabase.getInstance().throwableDao().insertThrowable(entity, AppDatabase.IN_BACKGROUND);
    }
}
