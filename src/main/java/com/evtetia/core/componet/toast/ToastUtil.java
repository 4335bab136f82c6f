package com.evtetia.core.componet.toast;

import android.content.Context;
import android.text.TextUtils;

import com.evtetia.core.componet.toast.wrapper.IToast;
import com.evtetia.core.componet.toast.wrapper.ToastCompat;

/**
 * Toast 工具封装
 * 使用单例模式统一管理一个Toast
 */
public class ToastUtil {

    private static IToast mToast = null;

    private ToastUtil() {
    }

    /**
     * 弹出预期时间的toast
     *
     * @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static void showToast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // One IToast is reused: later calls replace its text and duration.
        if (mToast == null) {
            mToast = ToastCompat.makeText(context, msg, duration);
        } else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

}
