/*
 * Stores, returns and clears one session serialized as a JSON string.
 */
package com.drasanex.api.connection;

/**
 * session持久化接口
 */

public interface SessionStorage {

    void saveSession(String sessionJson);

    String getSession();

    void clearSession();
}
