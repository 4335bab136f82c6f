package com.soltenia.drasanex.commons.helper;

import android.app.Application;
import android.content.Context;

/**
 * PLACEHOLDER of the lead's class (branch foundation only, so that this branch compiles): the
 * members GreenDaoManager, SPDataRepository and FXRxSubscriberHelper use. The lead's version
 * replaces it at merge.
 */
public class ContextHelper {

    private static Context context;
    private static Application application;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHelper.context = context;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        ContextHelper.application = application;
    }
}
