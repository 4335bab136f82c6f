// Stands in for com.githang.statusbar.StatusBarCompat (not served): sets the status bar colour.
package com.githang.statusbar;

import android.app.Activity;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
