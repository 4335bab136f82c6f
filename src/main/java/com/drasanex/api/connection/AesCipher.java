/*
 * Encrypts and decrypts packet data with the AES key and iv that FingerClient generates and sends
 * in the handshake.
 */
package com.drasanex.api.connection;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The session cipher: AES-128/CBC/PKCS5 with the key and iv the client chose in the handshake.
 */
public class AesCipher implements Cipher {
    public static final int KEY_LENGTH = 16;

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AesCipher(byte[] key, byte[] iv) {
        this.key = new SecretKeySpec(key, "AES");
        this.iv = new IvParameterSpec(iv);
    }

    /** A fresh random key followed by a fresh random iv. */
    public static byte[] newKeyAndIv() {
        // 32 bytes: KEY_LENGTH bytes of key, then KEY_LENGTH bytes of iv, which
        // FingerClient.connect splits in that order.
        byte[] bytes = new byte[KEY_LENGTH * 2];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return run(javax.crypto.Cipher.DECRYPT_MODE, data);
    }

    @Override
    public byte[] encrypt(byte[] data) {
        return run(javax.crypto.Cipher.ENCRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            // A new Cipher per call, initialized with the same key and iv, so no state carries
            // from one packet to the next.
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Bad padding on decrypt, for example, surfaces as this unchecked exception.
            throw new IllegalStateException("AES failed", e);
        }
    }
}
