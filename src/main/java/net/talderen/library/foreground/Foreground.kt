/*
 * Tracks whether any of the app's activities is started by counting onActivityStarted against
 * onActivityStopped. Listeners are told when the count goes from 0 to 1 (onForeground) and when it
 * falls back to 0 (onBackground). The companion holds a shared instance, which reacts only once
 * registered as the application's lifecycle callbacks. The remaining callbacks are empty.
 */
package net.talderen.library.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle

class Foreground : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0
    /**
     * Callers add listeners directly to this list. It is iterated during each transition, so
     * listeners should not add or remove entries from inside onForeground or onBackground.
     */
    val listeners: MutableList<Listener> = ArrayList()

    /** Track onStart and onStop for each Activity.  */
    override fun onActivityStarted(activity: Activity) {
        // The check runs before the increment, so only the first started activity triggers
        // onForeground.
        if (startedCount == 0) {
            for (l in listeners) {
                l.onForeground()
            }
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // The decrement comes first, so only the last stop brings the count to 0 and triggers
        // onBackground.
        startedCount--
        if (startedCount == 0) {
            for (l in listeners) {
                l.onBackground()
            }
        }
    }

    /** Listeners for Foreground changes.  */
    interface Listener {
        fun onForeground()
        fun onBackground()
    }

    companion object {
        val instance = Foreground()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }


    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }





    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
