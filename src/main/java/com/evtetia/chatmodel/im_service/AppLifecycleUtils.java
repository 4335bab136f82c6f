/*
 * Counts started activities with a static counter fed by lifecycle callbacks. When the count goes
 * from zero to one, the app has come to the foreground, and FingerIM is told the network is
 * available, provided the client is in client state and auto login is not banned. Register once on
 * the Application before any activity starts: each registration adds one more callback, and each
 * callback moves the count.
 */
package com.evtetia.chatmodel.im_service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities; when the app comes back to the foreground the IM connection is
 * checked (a heartbeat, or a reconnect if it was lost).
 */
public final class AppLifecycleUtils {
    /**
     * Started minus stopped activities; it is only touched from lifecycle callbacks, which run on
     * the main thread.
     */
    private static int startedActivities;

    private AppLifecycleUtils() {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value and always runs before the other
                // checks, so only a start from zero can trigger the check. For example, 0 to 1
                // triggers it and 1 to 2 does not.
                if (startedActivities++ == 0 && FingerIM.I.isClientState() && !FingerIM.I.isBannedAutoLogin()) {
                    FingerIM.I.onNetStateChange(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When the count falls back to zero, the next start counts as a return to the
                // foreground.
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
