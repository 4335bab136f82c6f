package com.valvavio.avchatkit.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.valvavio.avchatkit.R;

/**
 * Permission results of the call screens: a refused camera or microphone is told to the user,
 * because the call then goes on without it.
 */
public class MPermission {

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, R.string.avchat_permission_denied, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
