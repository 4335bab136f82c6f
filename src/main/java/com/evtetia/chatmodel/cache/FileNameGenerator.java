/*
 * Maps an image URI string to a file name chosen by implementations.
 */
package com.evtetia.chatmodel.cache;

public interface FileNameGenerator {
    String generate(String imageUri);
}
