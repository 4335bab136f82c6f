/*
 * Opens a local file in the TBS reader by passing the path, params and callback straight to
 * QbSdk.openFileReader and returning its int result.
 */
package com.evtetia.chatmodel.ui.file_upload.fragment;

import android.content.Context;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * 用 TBS 阅读器打开本地文件
 */
public class TbsReaderAssist {

    public static int openFileReader(Context context, String path, HashMap<String, String> params,
                                     ValueCallback<String> callback) {
        return QbSdk.openFileReader(context, path, params, callback);
    }
}
