package callback;

import okhttp3.Request;

/**
 * Result of a file download: the saved file's path, or the failed request with its error and
 * HTTP code.
 */
public abstract class DownloadCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(Request request, Exception e, int code);
}
