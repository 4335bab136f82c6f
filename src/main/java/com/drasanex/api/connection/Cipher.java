/*
 * Pair of byte-array transforms: encrypt, and decrypt to reverse it.
 */
package com.drasanex.api.connection;

public interface Cipher {

    byte[] decrypt(byte[] data);

    byte[] encrypt(byte[] data);

}
