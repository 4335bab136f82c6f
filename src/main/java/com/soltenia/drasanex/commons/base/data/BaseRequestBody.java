package com.soltenia.drasanex.commons.base.data;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps a bean, a map or a list as the JSON body of a request.
 */
public class BaseRequestBody<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final T body;

    public BaseRequestBody(T body) {
        this.body = body;
    }

    public RequestBody toRequestBody() {
        return RequestBody.create(JSON, GSON.toJson(body));
    }
}
