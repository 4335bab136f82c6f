package com.soltenia.drasanex.commons.utils;

import android.util.Base64;

import com.soltenia.drasanex.commons.utils.cppencryp.MD5Util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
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
}
