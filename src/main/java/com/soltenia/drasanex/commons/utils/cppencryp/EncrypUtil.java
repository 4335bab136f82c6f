package com.soltenia.drasanex.commons.utils.cppencryp;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the saved login secret: the secret is AES-encrypted with a fresh random key
 * (javaEncode), and that key is itself stored encrypted under the app's own key (nativeEncode).
 * Results are Base64 text; a value that does not decrypt gives "".
 */
public class EncrypUtil {
    private static final String KEY_CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final byte[] APP_KEY = MD5Util.to32Str("com.soltenia.drasanex.commons").substring(0, 16)
            .getBytes(StandardCharsets.US_ASCII);

    /** A new 16-character key; plain ASCII, so it survives a round trip through String. */
    public static byte[] getByte() {
        SecureRandom random = new SecureRandom();
        byte[] key = new byte[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length()));
        }
        return key;
    }

    public static String javaEncode(String text, byte[] key) {
        return encode(text, key);
    }

    public static String javaDecode(String text, byte[] key) {
        return decode(text, key);
    }

    public static String nativeEncode(String text) {
        return encode(text, APP_KEY);
    }

    public static String nativeDecode(String text) {
        return decode(text, APP_KEY);
    }

    private static String encode(String text, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
