package com.soltenia.drasanex.commons.utils.cppencryp;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the saved login secret: the "java" pair with a fresh per-save key, the "native" pair
 * (which wraps that key) with the app's own key. AES, Base64 text.
 */
public class EncrypUtil {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final byte[] APP_KEY = "drasanex.secret.".getBytes(StandardCharsets.US_ASCII);

    /** A fresh 16-byte key of letters and digits, so it survives a round trip through String. */
    public static byte[] getByte() {
        SecureRandom random = new SecureRandom();
        byte[] key = new byte[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) ALPHABET.charAt(random.nextInt(ALPHABET.length()));
        }
        return key;
    }

    public static String javaEncode(String value, byte[] key) {
        return encrypt(value, key);
    }

    /** The plain text, or null when value was not encrypted with key. */
    public static String javaDecode(String value, byte[] key) {
        return decrypt(value, key);
    }

    public static String nativeEncode(String value) {
        return encrypt(value, APP_KEY);
    }

    /** The plain text, or "" when value cannot be decrypted. */
    public static String nativeDecode(String value) {
        String plain = decrypt(value, APP_KEY);
        return plain == null ? "" : plain;
    }

    private static String encrypt(String value, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String value, byte[] key) {
        if (value == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
