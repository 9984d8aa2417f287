/*
 * Keeps one static OkHttp client and three Retrofit instances built on it, one per base URL. init
 * stores the tokens and refresh callback and then builds them. getClient builds lazily if init has
 * not run yet. An interceptor rebases each request URL and adds a Bearer header from the current
 * access token. ApiCallAdapterFactory delivers each result to ApiCall callers on the main thread,
 * with failures as ApiError. The V2 instance uses a copy of the client without the authenticator.
 */
package com.valririo.app.networkapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.utils.TokenRefresher;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of networkapi/apihelper on one OkHttp client that sends the access
 * token and renews it through TokenRefresher after a 401. When the system property backend.url is
 * set, every request goes to that scheme, host and port instead, with its path kept.
 */
public class ApiClient {
    private static final String BASE_URL = "https://api.shop.example/v2/";
    private static final String BASE_URL_V2 = "https://api.shop.example/v2.1/";
    private static final String PREPAID_URL = "https://api.shop.example/prepaid/v1/";

    /**
     * Lenient parsing accepts slightly malformed JSON. The same instance backs all three
     * converters and getGson.
     */
    private static final Gson gson = new GsonBuilder().setLenient().create();
    /**
     * Used as Retrofit's callback executor. It posts each callback to the main looper, so success
     * and failure handlers may touch views.
     */
    private static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Volatile because the interceptor reads them on OkHttp threads while updateTokens may write
     * them from any thread. Each request reads the current value.
     */
    private static volatile String accessToken;
    private static volatile String refreshToken;
    /**
     * Read only in build, so it affects only clients built after it is set.
     */
    private static TokenRefresher.Callback callback;
    private static OkHttpClient client;
    private static Retrofit retrofit, retrofitV2, prepaidRetrofit;

    /**
     * Rebuilds everything with retry turned on. Services created before this call keep the client
     * they were made with.
     */
    public static synchronized void init(Context context, String access, String refresh, TokenRefresher.Callback tokenCallback) {
        accessToken = access;
        refreshToken = refresh;
        callback = tokenCallback;
        build(true);
    }

    /**
     * Needs no rebuild, because the interceptor reads accessToken on every request. New tokens
     * apply to the next request, including requests from services created earlier.
     */
    public static void updateTokens(String access, String refresh) {
        accessToken = access;
        refreshToken = refresh;
    }

    public static void setCredentials(String access, String refresh) {
        updateTokens(access, refresh);
    }

    public static String getAuthToken() {
        return accessToken;
    }

    /** The refresh token that TokenRefresher sends. */
    public static String getClientSecret() {
        return refreshToken;
    }

    public static synchronized OkHttpClient getClient() {
        // Builds lazily with retry on. If init has not run, there is no authenticator and no
        // token.
        if (client == null) build(true);
        return client;
    }

    public static Gson getGson() {
        return gson;
    }

    /** Turns off OkHttp's retry on connection failure for every later request. */
    public static synchronized void disableRetry() {
        // Replaces the client and all three Retrofit instances. Only services created afterwards
        // use them, and a later init turns retry back on.
        build(false);
    }

    public static void cancelAllRequests() {
        // client.newBuilder shares the dispatcher, so V2 calls are cancelled too. The adapter
        // skips cancelled calls, so their callers get no callback at all.
        getClient().dispatcher().cancelAll();
    }

    public static <S> S createApi(Class<S> service) {
        // Called for its side effect: it makes sure the Retrofit fields exist before create is
        // used.
        getClient();
        return retrofit.create(service);
    }

    public static <S> S createApiV2(Class<S> service) {
        getClient();
        return retrofitV2.create(service);
    }

    public static <S> S createPrepaidApi(Class<S> service) {
        getClient();
        return prepaidRetrofit.create(service);
    }

    private static void build(boolean retry) {
        // Allows 30 seconds to connect and 60 seconds to read each response.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retry)
                .addInterceptor(chain -> {
                    // The URL is rebased on every request, so a change to backend.url applies
                    // without a rebuild.
                    Request.Builder request = chain.request().newBuilder().url(rebase(chain.request().url()));
                    // A request that already carries an Authorization header keeps it. When the
                    // token is null, no header is added.
                    if (accessToken != null && chain.request().header("Authorization") == null) {
                        request.header("Authorization", "Bearer " + accessToken);
                    }
                    return chain.proceed(request.build());
                });
        // Without a callback there is no authenticator, so a 401 reaches the caller as an HTTP
        // error.
        if (callback != null) builder.authenticator(new TokenRefresher(callback));
        client = builder.build();
        retrofit = retrofit(BASE_URL, client);
        // The auth API (sign-in and the token refresh itself) never triggers a refresh.
        retrofitV2 = retrofit(BASE_URL_V2, client.newBuilder().authenticator(Authenticator.NONE).build());
        prepaidRetrofit = retrofit(PREPAID_URL, client);
    }

    private static Retrofit retrofit(String baseUrl, OkHttpClient okHttpClient) {
        // ApiCallAdapterFactory is asked first and declines any return type other than ApiCall.
        // Retrofit's built-in handling then serves plain Call.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .callbackExecutor(mainThread)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /** The url with scheme, host and port of the backend.url setting, when it is set. */
    static HttpUrl rebase(HttpUrl url) {
        // Read on every call. For example, a setting with scheme http, host H and port 8080 sends
        // /v2/x over http to H on port 8080.
        String backend = System.getProperty("backend.url");
        // An empty or unparseable value leaves the URL unchanged, since HttpUrl.parse returns null
        // for it.
        HttpUrl target = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        if (target == null) return url;
        // HttpUrl.port gives the scheme's default port when the setting names none.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** Makes ApiCall<T> from Retrofit's Call<T>, answering on the main thread. */
    static final class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try the next factory.
            if (getRawType(returnType) != ApiCall.class) return null;
            // ApiCall must be declared with a type argument. A raw ApiCall return type fails this
            // cast.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            final Executor executor = retrofit.callbackExecutor();
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    // Each run of the returned ApiCall enqueues the same Call again. Retrofit
                    // rejects a second enqueue of one Call.
                    return apiCallback -> call.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> c, Response<Object> response) {
                            // Any 2xx response passes its parsed body, which can be null when the
                            // body is empty.
                            if (response.isSuccessful()) {
                                executor.execute(() -> apiCallback.onSuccess(response.body()));
                                return;
                            }
                            // The error body is read on the OkHttp thread. A failed read leaves
                            // body null, so the error is still delivered.
                            String body = null;
                            try {
                                if (response.errorBody() != null) body = response.errorBody().string();
                            } catch (IOException ignored) {
                            }
                            // For example, a 404 with a text body becomes ApiError.http(404, that
                            // text).
                            ApiError error = ApiError.http(response.code(), body);
                            executor.execute(() -> apiCallback.onFailure(error));
                        }

                        @Override
                        public void onFailure(Call<Object> c, Throwable t) {
                            // A cancelled call, for instance one stopped by cancelAllRequests,
                            // ends with neither onSuccess nor onFailure.
                            if (c.isCanceled()) return;
                            executor.execute(() -> apiCallback.onFailure(ApiError.network(t)));
                        }
                    });
                }
            };
        }
    }
}
