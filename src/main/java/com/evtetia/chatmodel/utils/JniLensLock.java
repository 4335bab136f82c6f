package com.evtetia.chatmodel.utils;

/**
 * 文件加密库（lenslock）：判断文件是否加密，解密到指定文件。返回值见 FileUtils.OK、NO_ENCRPTY_FILE_ERROR
 */
public class JniLensLock {
    static {
        System.loadLibrary("lenslock");
    }

    /**
     * 加密文件时为 OK，并填入文件的 uuid（最多 uuidLen 字节）和版本；未加密时为 NO_ENCRPTY_FILE_ERROR
     */
    public native int IsEncryptFile(String path, byte[] uuid, int uuidLen, int[] version);

    /**
     * 用 key 的前 keyLen 字节解密 path，写入 outPath
     */
    public native int DecryptFile(String path, String key, int keyLen, String outPath, short flags);
}
