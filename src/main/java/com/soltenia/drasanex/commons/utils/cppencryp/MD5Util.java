/*
 * Hashes UTF-8 text with MD5 and writes the 16 digest bytes as 32 lower-case hex digits.
 */
package com.soltenia.drasanex.commons.utils.cppencryp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text.
 */
public class MD5Util {

    /** The 32-character lower-case hex MD5 of the UTF-8 text. */
    public static String to32Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF keeps the byte unsigned, so byte -1 prints as ff, not
                // ffffffff.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
