package com.soltenia.drasanex.commons.base;

import org.json.JSONObject;

/**
 * Base of the message bodies that read and write themselves as JSON.
 */
public class BaseJsonEntity {

    /** The string under key, or "" when it is missing or null. */
    protected String optS(String key, JSONObject jsonObject) {
        return jsonObject.isNull(key) ? "" : jsonObject.optString(key, "");
    }

    protected int optInt(String key, JSONObject jsonObject) {
        return jsonObject.optInt(key);
    }

    protected boolean optBoolean(String key, JSONObject jsonObject) {
        return jsonObject.optBoolean(key);
    }

    /** A status to write: never below 0. */
    protected static int checkInt(int value) {
        return Math.max(value, 0);
    }
}
