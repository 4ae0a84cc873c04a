/*
 * Builds the OkHttp client and Retrofit instance for the host that HostConfig currently returns,
 * and caches them until that host changes. Each request passes through HeaderInterceptor, which
 * adds the User-Agent and bearer token, and then through TransactionInterceptor, which records the
 * exchange. Responses use HttpCacheUtils' cache. Request and response bodies are converted with
 * fastjson, and Call callbacks are posted to the main looper. The create-style methods all return
 * the same kind of Retrofit proxy for a service interface.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import cache.HttpCacheUtils;
import config.AppConfig;
import config.HostConfig;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import session.UserSession;

/**
 * The app's one Retrofit client. Services come back as Retrofit proxies that answer both
 * Call and RxJava return types; JSON goes through fastjson.
 */
public class ApiClient {

    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully constructed
     * client.
     */
    private static volatile ApiClient instance;

    private final String host;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    /**
     * Retrofit.Builder.baseUrl rejects a host that is not a valid HTTP URL, and one whose path
     * lacks a trailing slash, so a bad HostConfig value fails here.
     */
    private ApiClient(String host) {
        this.host = host;
        // Application interceptors run in the order they are added, so TransactionInterceptor
        // already sees the headers that HeaderInterceptor set.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(HttpCacheUtils.getCache())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TransactionInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                // Answers are handed to the main thread, as Retrofit does on a device.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(new FastJsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The client for the host setting (HostConfig); a changed host gets a new client. */
    public static ApiClient getInstance() {
        // The host is read on every call, so a new HostConfig value takes effect on the next
        // getInstance. Clients and services obtained earlier keep the old host.
        String host = HostConfig.getHost();
        ApiClient current = instance;
        // Double-checked: the lock is skipped when the cached client already matches. The check is
        // repeated inside the lock because another thread may have rebuilt the client in between,
        // so two threads that see the same change create only one client.
        if (current == null || !current.host.equals(host)) {
            synchronized (ApiClient.class) {
                if (instance == null || !instance.host.equals(host)) {
                    instance = new ApiClient(host);
                }
                // Read under the lock, so the returned client is the one whose host was just
                // checked.
                current = instance;
            }
        }
        return current;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Like the three methods below it, this only delegates to create, so all of them give the same
     * result.
     */
    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public <T> T createRawService(Class<T> service) {
        return create(service);
    }

    public <T> T getService(Class<T> service) {
        return create(service);
    }

    public <T> T creatBaseApi(Class<T> service) {
        return create(service);
    }

    /**
     * Sends the app's User-Agent and, for a logged-in user, the login token.
     */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // newBuilder copies the request, so the original is left unchanged.
            Request.Builder builder = chain.request().newBuilder();
            if (AppConfig.userAgent != null) {
                // header replaces any existing value with the same name instead of adding a second
                // one.
                builder.header("User-Agent", AppConfig.userAgent);
            }
            UserSession session = UserSession.getInstance();
            // The authorization header is added only for a logged-in session with a non-null
            // token; otherwise none is sent.
            if (session.isLogin() && session.getToken() != null) {
                builder.header("authorization", "Bearer " + session.getToken());
            }
            return chain.proceed(builder.build());
        }
    }

    static class FastJsonConverterFactory extends Converter.Factory {

        private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return JSON.parseObject(value.string(), type);
                    } finally {
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Also returned for every type, so any @Body parameter is serialized as UTF-8 JSON
            // bytes with the JSON_TYPE content type.
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBody.create(JSON_TYPE, JSON.toJSONBytes(value));
                }
            };
        }
    }
}
