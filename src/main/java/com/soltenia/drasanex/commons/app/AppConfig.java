package com.soltenia.drasanex.commons.app;

import android.content.pm.PackageManager;

import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.SPHelper;

/**
 * App-wide settings: the installed version, and the saved values (account, phone, version info)
 * kept in the store that SPHelper writes.
 */
public class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    public static String getVersionName() {
        try {
            return ContextHelper.getContext().getPackageManager()
                    .getPackageInfo(ContextHelper.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String get(String key) {
        return SPHelper.getString(key);
    }
}
