/*
 * Tracks the app's live activities and the most recently resumed one through lifecycle callbacks
 * registered on the Application. One shared instance is reached through impl.
 * registerActivityLifecycleCallbacks must run first, because the activity list and the top
 * activity are filled only by those callbacks. finishedActivity then finishes every tracked
 * MainActivity.
 */
package com.soltenia.drasanex.drasanex.v5.actm

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.soltenia.drasanex.drasanex.ui.MainActivity

class FGActivityManager {
    /**
     * Set on each resume and never cleared here, so it keeps the last resumed activity even after
     * that activity pauses or is destroyed.
     */
    private var mTopActivity: Activity? = null
    /**
     * Activities are added on create and removed on destroy, in creation order.
     */
    val sActivity = mutableListOf<Activity>()

    companion object {
        @JvmStatic
        val impl: FGActivityManager
            get() = Holder.impl
    }

    fun currentActivity(): Activity? {
        return mTopActivity
    }

    // Lazily initialised singleton holder
    private object Holder {
        val impl = FGActivityManager()
    }

    fun registerActivityLifecycleCallbacks(application: Application) {
        return application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                sActivity.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                mTopActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                sActivity.remove(activity)
            }

        })
    }

    fun finishedActivity() {
        // filterIsInstance builds a new list, so activities that leave sActivity through
        // onActivityDestroyed during finishing do not disturb this loop.
        sActivity
            .filterIsInstance<MainActivity>()
            .forEach {
                it.finish()
            }
    }
}
