/*
 * Thin wrappers over the JDK's basic Base64 codec; decode throws IllegalArgumentException on text
 * that is not valid Base64.
 */
package com.drasanex.api.util.crypto;

import java.util.Base64;

public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
