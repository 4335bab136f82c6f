/*
 * Builds a progress dialog with the LoadingDialog style and the given message, and stops touches
 * outside it from dismissing it.
 */
package com.soltenia.drasanex.drasanex.v5.util;

import android.content.Context;

import com.soltenia.drasanex.commons.bean.dialog.CommenProgressDialog;
import com.soltenia.drasanex.drasanex.R;

public class LoadingUtils {

    /**
     * 创建加载对话框（不自动显示）
     */
    public static CommenProgressDialog make(Context context, String msg) {
        CommenProgressDialog mProgressDialog = new CommenProgressDialog(context, R.style.LoadingDialog, msg);
        mProgressDialog.setCanceledOnTouchOutside(false);
        return mProgressDialog;
    }
}
