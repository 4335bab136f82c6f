package com.soltenia.drasanex.drasanex.ui.play.balance;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the wallet requests' parameters: AES (ECB, PKCS5 padding) with the MD5 of the key
 * string as the 128-bit key, Base64 without line breaks. The card service decrypts with the same
 * key.
 */
public class EncrypAES {
    private final SecretKeySpec key;

    public EncrypAES(String key) {
        try {
            this.key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrytor(String str) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
