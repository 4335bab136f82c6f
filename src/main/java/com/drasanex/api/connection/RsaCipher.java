package com.drasanex.api.connection;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * RSA/ECB/PKCS1 over the server's key: the client encrypts the session key with the public key,
 * and the server, which holds the private key, decrypts it.
 */
public class RsaCipher implements Cipher {
    private final Key key;

    private RsaCipher(Key key) {
        this.key = key;
    }

    /** From a base64 X.509 public key. */
    public static RsaCipher publicKey(String base64) {
        try {
            return new RsaCipher(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64))));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not an RSA public key", e);
        }
    }

    /** From a base64 PKCS#8 private key. */
    public static RsaCipher privateKey(String base64) {
        try {
            return new RsaCipher(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64))));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not an RSA private key", e);
        }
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
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA failed", e);
        }
    }
}
