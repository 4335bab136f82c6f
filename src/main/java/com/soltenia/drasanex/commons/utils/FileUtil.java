/*
 * Extracts a file name's extension.
 */
package com.soltenia.drasanex.commons.utils;

/**
 * 文件名的处理
 */
public class FileUtil {

    /**
     * 文件名的扩展名（不带点），没有时为 ""
     */
    public static String getFileFormat(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz", and "note." gives "".
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
