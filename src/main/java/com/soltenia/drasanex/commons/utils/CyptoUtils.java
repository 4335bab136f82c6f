package com.soltenia.drasanex.commons.utils;

import android.util.Base64;

import com.soltenia.drasanex.commons.utils.cppencryp.MD5Util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of values sent to the server.
 */
public class CyptoUtils {
    private static final String PSW_KEY = "YOUR_AES_KEY";

    /** The user's token for the device check: AES under the MD5 of the shared key, Base64. */
    public static String encodeAESPsw(String text) {
        try {
            byte[] key = MD5Util.to32Str(PSW_KEY).substring(0, 16).getBytes(StandardCharsets.US_ASCII);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The employee badge's QR content: AES under the shared key, as encodeAESPsw. */
    public static String encrypt(String text) {
        return encodeAESPsw(text);
    }

    /** The salary service's request parameters (a JSON text): AES under the shared key. */
    public static String salary(String json) {
        return encodeAESPsw(json);
    }

    /** Hex MD5 of the text, lower case. */
    public static String getMD5(String text) {
        return MD5Util.to32Str(text);
    }

    /**
     * DES as the .NET services do it: CBC with PKCS5 padding, the first 8 bytes of the key as key
     * and as IV, Base64 text.
     */
    public static String EncryptAsDoNet(String text, String key) throws GeneralSecurityException {
        return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Reverses EncryptAsDoNet (the employee fields of the HR service come so). */
    public static String DESDecrypt(String text, String key) throws GeneralSecurityException {
        if (text == null || text.isEmpty()) return text;
        return new String(des(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static Cipher des(int mode, String key) throws GeneralSecurityException {
        byte[] bytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(bytes)), new IvParameterSpec(bytes));
        return cipher;
    }
}
