/*
 * Stand-in for the MoEngage SDK's in-app module (no registry serves the SDK); see
 * com.moengage.core.MoEngage. Without a campaign server it shows nothing: it keeps the screens the
 * app asked to show in-apps on.
 */
package com.moengage.inapp

import android.app.Activity

class MoEInAppHelper private constructor() {
    /** The activities in-apps were requested for, latest last. */
    val requestedScreens = ArrayList<String>()

    /** In-apps requested for the activity on show. */
    fun a(activity: Activity) {
        requestedScreens.add(activity.javaClass.name)
    }

    companion object {
        private val instance = MoEInAppHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
