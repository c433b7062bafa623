/* Stand-in for the MoEngage SDK's push module (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.pushbase.internal

import android.content.Context

class PushHelper private constructor() {
    /** The notification-permission requests made, with their flag and payload, latest last. */
    val permissionRequests = ArrayList<Pair<Boolean, Map<String, String>>>()

    /** Asks for the notification permission (the payload says from which flow). */
    fun i(context: Context, isDeviceAttributeTracked: Boolean, payload: Map<String, String>) {
        permissionRequests.add(isDeviceAttributeTracked to payload)
    }

    companion object {
        private val instance = PushHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
