/*
 * Stands in for the Tencent TBS entry point (com.tencent.smtt.sdk.QbSdk), which is not served.
 * Files it supports are handed to the system's viewer for their type (ACTION_VIEW).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class QbSdk {
    private static final List<String> FORMATS = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "pdf", "txt", "epub", "wps", "et");

    public static boolean isSuportOpenFile(String extension, int type) {
        return extension != null && FORMATS.contains(extension.toLowerCase());
    }

    /** Opens the file in a viewer; 0 when started, -1 when the file is missing. */
    public static int openFileReader(Context context, String path, HashMap<String, String> params,
                                     ValueCallback<String> callback) {
        File file = new File(path);
        if (!file.exists()) {
            if (callback != null) callback.onReceiveValue("fileReaderClosed");
            return -1;
        }
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        if (callback != null) callback.onReceiveValue("openFileReader open in QB");
        return 0;
    }
}
