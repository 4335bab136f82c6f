/*
 * Stores byte arrays under string keys and returns each stored entry as a File.
 */
package com.soltenia.drasanex.drasanex.cache;

import java.io.File;

/**
 * disk cache
 */

public interface DiskCache {
    File get(String key);

    boolean save(String key, byte[] data);

    boolean remove(String key);

    void clear();

    void close();
}
