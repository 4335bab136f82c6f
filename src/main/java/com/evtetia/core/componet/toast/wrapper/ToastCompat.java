/*
 * Adapts one platform Toast to IToast: makeText builds it, and each setter forwards to it and
 * returns this, so calls can chain before show.
 */
package com.evtetia.core.componet.toast.wrapper;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * IToast over the platform Toast.
 */
public class ToastCompat implements IToast {

    private final Toast toast;

    /**
     * Private, so makeText is the only way to get an instance.
     */
    private ToastCompat(Toast toast) {
        this.toast = toast;
    }

    public static IToast makeText(Context context, String text, int duration) {
        // The application context keeps the Toast from holding on to the calling activity.
        return new ToastCompat(Toast.makeText(context.getApplicationContext(), text, duration));
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public IToast setView(View view) {
        toast.setView(view);
        return this;
    }

    @Override
    public IToast setText(String text) {
        toast.setText(text);
        return this;
    }

    @Override
    public void cancel() {
        // Forwards to Toast.cancel, which hides the toast if it is showing or drops it if it has
        // not been shown yet.
        toast.cancel();
    }

    @Override
    public IToast setDuration(int duration) {
        toast.setDuration(duration);
        return this;
    }

    @Override
    public IToast setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }
}
