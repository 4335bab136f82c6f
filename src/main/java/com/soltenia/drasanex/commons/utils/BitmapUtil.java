package com.soltenia.drasanex.commons.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Images as bytes and as Base64 text.
 */
public class BitmapUtil {

    /** The bytes of the image file. */
    public static byte[] BitmapToByte(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /** The image whose bytes the Base64 text holds, or null. */
    public static Bitmap stringtoBitMap(String string) {
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
