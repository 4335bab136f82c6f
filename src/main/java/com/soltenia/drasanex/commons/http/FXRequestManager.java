package com.soltenia.drasanex.commons.http;

import com.soltenia.drasanex.commons.utils.AppHostUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Both point at the app server of AppHostUtil (https, port 8888);
 * TLS uses the platform's default trust. The services are rebuilt when that host changes.
 */
public class FXRequestManager {

    private static Retrofit retrofit;
    private static Retrofit ciscoRetrofit;

    /** Services of the app server. */
    public static synchronized <T> T getRequest(Class<T> service) {
        String baseUrl = baseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = build(baseUrl, clientBuilder().build());
        }
        return retrofit.create(service);
    }

    /**
     * Services of the video meeting server. Its login opens a session that later calls
     * (getsession) find through the session cookie, so this client keeps the cookies it gets.
     */
    public static synchronized <T> T getCiscoRequest(Class<T> service) {
        String baseUrl = baseUrl();
        if (ciscoRetrofit == null || !ciscoRetrofit.baseUrl().toString().equals(baseUrl)) {
            ciscoRetrofit = build(baseUrl, clientBuilder().cookieJar(new MemoryCookieJar()).build());
        }
        return ciscoRetrofit.create(service);
    }

    private static String baseUrl() {
        return AppHostUtil.getHttpConnectHostApi() + "/";
    }

    private static OkHttpClient.Builder clientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Cookies by host and name, kept for the life of the process. */
    private static final class MemoryCookieJar implements CookieJar {
        private final Map<String, Map<String, Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            Map<String, Cookie> byName = store.get(url.host());
            if (byName == null) {
                byName = new HashMap<>();
                store.put(url.host(), byName);
            }
            for (Cookie cookie : cookies) {
                byName.put(cookie.name(), cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            Map<String, Cookie> byName = store.get(url.host());
            if (byName != null) {
                long now = System.currentTimeMillis();
                for (Cookie cookie : byName.values()) {
                    if (cookie.expiresAt() > now && cookie.matches(url)) result.add(cookie);
                }
            }
            return result;
        }
    }
}
