package network;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import java.io.IOException;

import db.AppDatabase;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Records each HTTP exchange of the app's client as a row of AppDatabase's transactions table, once the
 * answer (or the failure) is in. Nothing is recorded before the app has opened its database.
 */
class TransactionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpTransaction transaction = new HttpTransaction();
        transaction.requestDate = System.currentTimeMillis();
        transaction.method = request.method();
        transaction.scheme = url.scheme();
        transaction.host = url.host();
        transaction.path = url.encodedQuery() == null ? url.encodedPath() : url.encodedPath() + "?" + url.encodedQuery();
        transaction.requestPayloadSize = request.body() == null ? 0L : request.body().contentLength();
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            transaction.tookMs = (System.nanoTime() - start) / 1000000;
            transaction.error = e.toString();
            save(transaction);
            throw e;
        }
        transaction.tookMs = (System.nanoTime() - start) / 1000000;
        transaction.protocol = response.protocol().toString();
        transaction.responseCode = response.code();
        ResponseBody body = response.body();
        long size = body.contentLength();
        if (size == -1) {
            // Unknown length (chunked or unzipped): buffer the answer to count it; the caller reads the same buffer.
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            size = source.getBuffer().size();
        }
        transaction.responsePayloadSize = size;
        save(transaction);
        return response;
    }

    private static void save(HttpTransaction transaction) {
        AppDatabase database = AppDatabase.getInstance();
        if (database != null) {
            database.transactionDao().insertTransaction(transaction, AppDatabase.IN_BACKGROUND);
        }
    }
}
