package com.evtetia.core.componet.net.exeception;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request as the subscribers see it: a code and the message to show. The code is the
 * server's envelope code when the error body carries one, else the HTTP status, else -1.
 */
public class ApiException extends RuntimeException {

    public static final int UNKNOWN = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Turns any error of a request into an ApiException. An HTTP error keeps its status, and the
     * code and message of a JSON envelope in its body win over it.
     */
    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            int code = http.code();
            String message = http.message();
            try {
                String body = http.response() == null || http.response().errorBody() == null
                        ? null : http.response().errorBody().string();
                JsonObject json = body == null ? null : new Gson().fromJson(body, JsonObject.class);
                if (json != null) {
                    if (json.has("code") && json.get("code").isJsonPrimitive()) {
                        code = json.get("code").getAsInt();
                    } else if (json.has("status") && json.get("status").isJsonPrimitive()) {
                        code = json.get("status").getAsInt();
                    }
                    for (String key : new String[]{"message", "msg"}) {
                        if (json.has(key) && json.get(key).isJsonPrimitive()) {
                            message = json.get(key).getAsString();
                            break;
                        }
                    }
                }
            } catch (IOException | RuntimeException ignored) {
                // The body is not a JSON envelope: the HTTP status and reason stay.
            }
            return new ApiException(code, message, e);
        }
        return new ApiException(UNKNOWN, e.getMessage() != null ? e.getMessage() : e.toString(), e);
    }
}
