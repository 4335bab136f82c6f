/*
 * Stores a secret number through SecretNumManager in encoded form. setSecretNum gets key bytes
 * from EncrypUtil, encodes the value with them using the Java encoder, and saves the key beside it
 * encoded with the native encoder. getSecretNum reverses both steps. It returns null when nothing
 * is stored or when the decoded key is empty.
 */
package com.soltenia.drasanex.data.login;

import com.soltenia.drasanex.commons.utils.cppencryp.EncrypUtil;
import com.soltenia.drasanex.db.login.SecretNum;
import com.soltenia.drasanex.db.login.SecretNumManager;

public class SecretNumberRespository {


    public static void clearSecretNum() {
        SecretNumManager.getInstance().clearSecretNum();
    }

    public static void setSecretNum(String secretNum) {
        storageSecretNum(secretNum);
    }

    public static String getSecretNum() {
        return decode();
    }


    private static void storageSecretNum(String secretNum) {
        byte[] secretKey = EncrypUtil.getByte();

        SecretNumManager.getInstance().setSecretNum(EncrypUtil.javaEncode(secretNum, secretKey), EncrypUtil.nativeEncode(new String(secretKey)));
    }

    private static String decode() {


        SecretNum tSecretNum = SecretNumManager.getInstance().getSecretNum();

        // With no stored record, null is returned before any decoding is attempted.
        if (tSecretNum == null) return null;

        String secretNum = tSecretNum.getSecretNum();
        String secertkey = tSecretNum.getSecretkey();

        // On save the key is turned into text with the platform default charset, and here it is
        // turned back into bytes the same way.
        byte[] secretKey = EncrypUtil.nativeDecode(secertkey).getBytes();


        if (secretKey != null && secretKey.length > 0) {


            secretNum = EncrypUtil.javaDecode(secretNum, secretKey);

        } else {
            return null;
        }

        return secretNum;


    }

}
