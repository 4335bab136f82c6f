package com.soltenia.drasanex.commons.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The login state of this run, and the audio and camera permission checks before a call or a scan.
 */
public class AppManager {
    private static final int REQUEST_PERMISSION = 0x50;
    private static final AppManager INSTANCE = new AppManager();
    private boolean loginStatus;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public boolean hasLogin() {
        return loginStatus;
    }

    public boolean getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean checkAudio(Activity activity) {
        return checkPermission(activity, Manifest.permission.RECORD_AUDIO);
    }

    public boolean checkCamara(Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA);
    }

    /** True when granted; otherwise asks for it and returns false. */
    private boolean checkPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION);
        return false;
    }
}
