package com.soltenia.drasanex.drasanex.ui.brand.api;

import android.os.Handler;
import android.os.Looper;

import com.soltenia.drasanex.commons.utils.AppHostUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs of pages outside the app server (the employee photo service, the health services): the
 * body as bytes (getRequestDatas) or as text (getRequestDatas1), handed to the listener on the
 * main thread. The setting (system property) "drasanex.outside", when given, is the scheme, host
 * and port these outside addresses are reached at instead of theirs (see {@link #route}).
 */
public enum RequestApiData {
    I;

    public static final String OUTSIDE_PROPERTY = "drasanex.outside";
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The address as it is reached: an outside one with its scheme, host and port replaced by the
     * setting, if set; one on the app server stays.
     */
    public static String route(String url) {
        String outside = System.getProperty(OUTSIDE_PROPERTY);
        if (outside == null || outside.isEmpty() || url.startsWith(AppHostUtil.getHttpConnectHostApi())) return url;
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        return pathStart < 0 ? url : outside + url.substring(pathStart);
    }

    public <T> void getRequestDatas(String url, onResponseListener<T> listener, Class<?> type) {
        get(url, listener, true);
    }

    public <T> void getRequestDatas1(String url, onResponseListener<T> listener, Class<?> type) {
        get(url, listener, false);
    }

    @SuppressWarnings("unchecked")
    private <T> void get(String url, onResponseListener<T> listener, boolean bytes) {
        client.newCall(new Request.Builder().url(route(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFailure(e, (T) e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        String message = response.message();
                        main.post(() -> listener.onFailure(code, (T) message));
                    } else if (bytes) {
                        byte[] body = response.body().bytes();
                        main.post(() -> listener.onSuccess(body));
                    } else {
                        String body = response.body().string();
                        main.post(() -> listener.onSuccess((T) body));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
