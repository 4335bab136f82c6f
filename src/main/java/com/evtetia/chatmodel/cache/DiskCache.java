/*
 * Contract for a key-addressed file cache with save, lookup, removal and lifecycle calls.
 */
package com.evtetia.chatmodel.cache;

import java.io.File;

public interface DiskCache {
    File get(String key);

    boolean save(String key, byte[] data);

    boolean remove(String key);

    void close();

    void clear();
}
