package com.soltenia.drasanex.commons.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.soltenia.drasanex.commons.helper.ContextHelper;

/**
 * Toast util
 */
@SuppressWarnings("unused")
public class T {
    /**
     * One Toast is shared by the context-taking methods, so a new message replaces the one on
     * screen instead of queueing.
     */
    private static Toast toast;

    /**
     * show short toast
     *
     * @param context The context to use. Usually your
     *                {@link android.app.Application} or
     *                {@link android.app.Activity} object.
     * @param message The text to show. Can be from a resource.
     */
    public static void showShort(Context context, CharSequence message) {
        // The toast holds the application context, so no screen stays referenced. Later calls
        // change its text and duration.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * show toast
     *
     * @param context  The context to use. Usually your
     *                 {@link android.app.Application} or
     *                 {@link android.app.Activity} object.
     * @param message  The text to show. Can be from a resource.
     * @param duration How long to display the message. Either
     *                 {@link Toast#LENGTH_SHORT} or
     *                 {@link Toast#LENGTH_LONG}
     */
    public static void show(Context context, CharSequence message,
                            int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * show short toast
     *
     * @param context The context to use. Usually your
     *                {@link android.app.Application} or
     *                {@link android.app.Activity} object.
     * @param message The text to show.
     */
    public static void showShort(Context context, int message) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * show toast
     *
     * @param context  The context to use. Usually your
     *                 {@link android.app.Application} or
     *                 {@link android.app.Activity} object.
     * @param message  The text to show.
     * @param duration How long to display the message. Either
     *                 {@link Toast#LENGTH_SHORT} or
     *                 {@link Toast#LENGTH_LONG}
     */
    public static void show(Context context, int message, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * show long toast
     *
     * @param context The context to use. Usually your
     *                {@link android.app.Application} or
     *                {@link android.app.Activity} object.
     * @param message The text to show. Can be from a resource.
     */
    public static void showLong(Context context, CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }


    /**
     * show long toast
     *
     * @param context The context to use. Usually your
     *                {@link android.app.Application} or
     *                {@link android.app.Activity} object.
     * @param message The text to show.
     */
    public static void showLong(Context context, int message) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * hide toast
     */
    public static void hideToast() {
        // Cancels only the shared toast. Toasts created by the methods below are separate and
        // cannot be hidden here.
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * From here on, methods use the ContextHelper context and build a new Toast each time, so
     * their messages queue rather than replace each other.
     */
    public static void show(String string, int gravity) {
        // Null or empty text is dropped. showLong(String) has no such check.
        if (TextUtils.isEmpty(string))
            return;
        Toast toast = Toast.makeText(ContextHelper.getContext(), string, Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(int string) {
        Toast toast = Toast.makeText(ContextHelper.getContext(), string, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(int string) {
        Toast toast = Toast.makeText(ContextHelper.getContext(), string, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLong(String string) {
        Toast toast = Toast.makeText(ContextHelper.getContext(), string, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void show(String string) {
        if (TextUtils.isEmpty(string))
            return;
        // Unlike its neighbours, this goes through the shared toast, so hideToast can cancel it.
        T.showShort(ContextHelper.getContext(), string);
    }

    public static void show(int StrId, int gravity) {
        Toast toast = Toast.makeText(ContextHelper.getContext(), StrId, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(int StrId, int gravity, int xOffest, int yOffset) {
        Toast toast = Toast.makeText(ContextHelper.getContext(), StrId, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffest, yOffset);
        toast.show();
    }

    public static void showShort(int string) {
        Toast toast = Toast.makeText(ContextHelper.getContext(), string, Toast.LENGTH_SHORT);
        toast.show();
    }
}
