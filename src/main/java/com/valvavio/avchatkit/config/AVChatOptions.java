package com.valvavio.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/**
 * Settings the app hands to the kit in AVChatKit.init.
 */
public abstract class AVChatOptions {

    /**
     * The app's entry screen, opened from the missed-call notification.
     */
    public Class<? extends Activity> entranceActivity;

    /**
     * Called when the kit has to log the user out of the app.
     */
    public abstract void logout(Context context);
}
